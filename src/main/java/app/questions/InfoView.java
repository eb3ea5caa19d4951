/*
 * Displays a read-only block of information text from an InfoQuestion, set once in the constructor
 * with horizontal margins of dp(24) and no bottom margin. It extends QuestionViewBase directly, so
 * it has no heading, no error view and no createContent step.
 */
package app.questions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.brabelia.mobilesdk.ui.questions.InfoQuestion;
import com.brabelia.testsdkapp.R;

import app.graphics.ColorUtils;

@SuppressLint("ViewConstructor")
public final class InfoView extends QuestionViewBase {
    public InfoView(Context context, InfoQuestion question) {
        super(context);

        setOrientation(VERTICAL);

        TextView infoTextView = new TextView(context);
        infoTextView.setText(question.getText().get());
        infoTextView.setTextAppearance(R.style.DS_Typo_Body1);

        int padding = ColorUtils.dp(24);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, 0);
        addView(infoTextView, params);
    }
}
