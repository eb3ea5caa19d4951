/*
 * Shows a NumericQuestion as a single numeric text field and writes every edit back to the
 * question as a number. For the NUMERIC_FIELD appearance, createContent registers this view as the
 * field's TextWatcher and fills in any stored value. onTextChanged then parses each change.
 * focusInput lets the base reset put the cursor in the field.
 */
package app.questions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brabelia.mobilesdk.ui.questions.NumericQuestion;
import com.brabelia.mobilesdk.ui.questions.Question;
import com.fenlanor.platform.ui.inputs.TextFieldView;

import app.parse.NumberParser;

import app.graphics.ColorUtils;

@SuppressLint("ViewConstructor")
public final class NumericQuestionView extends BaseQuestionView implements TextWatcher {
    public final TextFieldView textField;

    @Override
    public View createContent() {
        NumericQuestion question;

        Question q = this.getQuestion();
        if (q instanceof NumericQuestion) {
            question = (NumericQuestion) q;
        } else {
            question = null;
        }

        if (question == null) {
            return new View(this.getContext());
        }

        LinearLayout container = new LinearLayout(this.getContext());
        container.setOrientation(VERTICAL);

        // TYPE_CLASS_NUMBER requests numeric input for the field.
        textField.setInputType(InputType.TYPE_CLASS_NUMBER);

        LinearLayout.LayoutParams textFieldParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textFieldParams.setMargins(ColorUtils.dp(16), 0, ColorUtils.dp(16), 0);
        container.addView(textField, textFieldParams);

        // For any other appearance the field is still added, but it gets no watcher and no stored
        // value.
        switch (question.getApperance()) {
            case NUMERIC_FIELD:
                this.textField.setVisibility(VISIBLE);
                this.textField.addTextWatcher(this);

                if (this.getQuestion() instanceof NumericQuestion) {
                    String value = ((NumericQuestion) this.getQuestion()).getValue();
                    // A null stored value leaves the field empty.
                    if (value != null) {
                        this.textField.setText(value);
                    }
                }
                break;
        }

        return container;
    }

    public NumericQuestionView(Context context, NumericQuestion question) {
        super(context, question);

        this.textField = new TextFieldView(context, null, 0, 6);
    }

    @Override
    public void focusInput() {
        this.textField.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

        // This unchecked cast holds because the constructor accepts only a NumericQuestion.
        NumericQuestion question = (NumericQuestion) this.getQuestion();

        String numberString = String.valueOf(sequence);

        // The integer parse is tried first, so text such as 42 is stored as the integer 42 rather
        // than 42.0.
        Integer integerNum = NumberParser.tryParseInt(numberString);

        if (integerNum != null) {
            question.setValue(Integer.parseInt(numberString));
            return;
        }

        Double doubleNum = NumberParser.tryParseDouble(numberString);

        if (doubleNum != null) {
            question.setValue(Double.parseDouble(numberString));
            return;
        }

        // Text that parses as neither number clears the value; the cast tells the compiler which
        // setValue overload receives null.
        question.setValue((Integer) null);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
