/*
 * Renders a text question as a multi-line text field and copies each edit back into the
 * TextQuestion's value. createContent builds the layout and, only for the TEXT_FIELD appearance,
 * attaches this view as the text watcher and preloads any saved value. onTextChanged then stores
 * the current text on every change, and focusInput moves focus into the same field.
 */
package app.questions;

import android.view.Gravity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.brabelia.mobilesdk.ui.OpenTextAppearance;
import com.brabelia.mobilesdk.ui.questions.Question;
import com.brabelia.mobilesdk.ui.questions.TextQuestion;
import com.fenlanor.platform.ui.inputs.TextFieldView;

import app.graphics.ColorUtils;

@SuppressLint("ViewConstructor")
public final class TextQuestionView extends BaseQuestionView implements TextWatcher {
    public final TextFieldView textField;

    public TextQuestionView(Context context, TextQuestion question) {
        super(context, question);
        this.textField = new TextFieldView(context, null, 0, 6);
    }

    @Override
    public View createContent() {
        Question current = this.getQuestion();
        // A question that is not a TextQuestion becomes null, and an empty placeholder View is
        // returned instead of a text field.
        if (!(current instanceof TextQuestion)) {
            current = null;
        }

        final TextQuestion question = (TextQuestion) current;
        if (question == null) {
            return new View(this.getContext());
        } else {
            LinearLayout layout = new LinearLayout(this.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            // The field is 120 dp tall, with text anchored to the top and at most 4 lines shown.
            this.textField.setContentHeight(ColorUtils.dp(120));
            this.textField.setGravity(Gravity.TOP);
            this.textField.setMaxLines(4);

            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and 16 dp margins are
            // applied on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(ColorUtils.dp(16), 0, ColorUtils.dp(16), 0);
            layout.addView(this.textField, params);

            OpenTextAppearance appearance = question.getAppearance();
            // Only TEXT_FIELD wires up the watcher and the prefill; any other appearance gets the
            // field with neither.
            switch (appearance) {
                case TEXT_FIELD:
                    this.textField.addTextWatcher(this);
                    current = this.getQuestion();
                    if (current instanceof TextQuestion) {
                        String value = ((TextQuestion) this.getQuestion()).getValue();
                        // A null saved value leaves the field empty.
                        if (value != null) {
                            this.textField.setText(value);
                        }
                    }

                // TEXT_FIELD falls through to here, so every appearance returns the same layout.
                default:
                    return layout;
            }
        }
    }

    @Override
    public void focusInput() {
        this.textField.requestFocus();
    }

    /**
     * Only onTextChanged stores input; this callback and beforeTextChanged do nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The whole current text replaces the stored value on each change, so typing "hi" sets the
        // value to "h" and then to "hi".
        String value = text.toString();
        if (this.getQuestion() instanceof TextQuestion)
            ((TextQuestion)this.getQuestion()).setValue(value);
    }
}
