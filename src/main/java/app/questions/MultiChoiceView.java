/*
 * Renders a MultiQuestion as check boxes, one per answer, each restored to the checked state the
 * question reports for it. createContent hands the answer list to addAnswers, which walks it
 * recursively. A header answer becomes a titled section framed by dividers and spacers, and its
 * nested answers are added flat into the same container. Each box carries its QuestionAnswer as
 * its tag and gets a MultiAnswerClickListener bound to this view.
 */
package app.questions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.mobilesdk.ui.questions.MultiQuestion;
import com.brabelia.mobilesdk.ui.questions.Question;
import com.brabelia.mobilesdk.ui.questions.QuestionAnswer;
import com.brabelia.testsdkapp.R;

import java.util.List;

import nc.AppContextHolder;

import app.util.CommonUtils;

import app.graphics.ColorUtils;

@SuppressLint("ViewConstructor")
public final class MultiChoiceView extends BaseQuestionView {
    /**
     * Margins and padding are computed once, when the class is loaded, and are shared by every
     * instance.
     */
    public static final int headerStartMargin = ColorUtils.dp(48);
    public static final int headerEndMargin = ColorUtils.dp(24);
    public static final int itemStartMargin = ColorUtils.dp(48);
    public static final int itemEndMargin = ColorUtils.dp(24);
    public static final int itemPaddingTop = ColorUtils.dp(2);
    public static final int itemPaddingStart = ColorUtils.dp(24);

    public final void addAnswers(LinearLayout container, List<QuestionAnswer> answers) {
        int i = 0;
        for (QuestionAnswer answer : answers) {
            // i counts every entry, headers included, so lastItem is judged against the whole list
            // passed to this call; a nested call starts its own count.
            boolean lastItem = i == CommonUtils.lastIndex(answers);

            if (answer.isHeader()) {
                CharSequence header = answer.getText().get();

                List<QuestionAnswer> headerAnswers = answer.getAnswers();

                Context context = getContext();
                TextView headerTextView = new TextView(context);
                headerTextView.setText(header);
                headerTextView.setTextAppearance(R.style.DS_Typo_Body2);

                LinearLayout.LayoutParams headerParams = new
                        LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                headerParams.setMargins(headerStartMargin, 0, headerEndMargin, 0);
                headerTextView.setLayoutParams(headerParams);

                // A section is built as divider, spacer, header, spacer, nested answers, spacer,
                // divider, spacer, and the final spacer is added even when the header is the last
                // entry.
                container.addView(createDivider());

                container.addView(getSpacer());

                container.addView(headerTextView);

                container.addView(getSpacer());

                // Nested answers go into the same container, so headers within headers produce
                // flat sections with the same item margins rather than deeper indentation.
                addAnswers(container, headerAnswers);

                container.addView(getSpacer());
                container.addView(createDivider());

                container.addView(getSpacer());

            } else {
                Context context = this.getContext();
                CheckBox item = new CheckBox(context);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(itemStartMargin, 0, itemEndMargin, 0);
                item.setLayoutParams(params);
                item.setTag(answer);
                item.setText(answer.getText().get());

                item.setGravity(Gravity.CENTER_VERTICAL);

                item.setPaddingRelative(itemPaddingStart, itemPaddingTop,
                        0, 0);

                // The leading minus on state_checked means not checked: an unchecked box is tinted
                // ds_icon and a checked box ds_primaryAccent.
                int[][] itemStates = {
                        {-android.R.attr.state_checked},
                        {android.R.attr.state_checked}};

                int[] itemColors = {
                        AppContextHolder.applicationContext.getColor(R.color.ds_icon),
                        AppContextHolder.applicationContext.getColor(R.color
                                .ds_primaryAccent)};

                item.setButtonTintList(new ColorStateList(itemStates, itemColors));

                item.setOnClickListener(new MultiAnswerClickListener(this));
                item.setTextAppearance(R.style.DS_Typo_Body2);

                container.addView(item);

                // Spacers go only between items: with three plain answers, spacers follow the
                // first and second items but not the third.
                if (!lastItem) {
                    container.addView(getSpacer());
                }

                if (getQuestion() instanceof MultiQuestion) {
                    // setChecked restores the saved choice without a click, so the click listener
                    // does not run here.
                    item.setChecked(((MultiQuestion) getQuestion()).get(answer));
                }
            }
            i++;
        }
    }

    public MultiChoiceView(Context context, MultiQuestion question) {
        super(context, question);
    }

    @Override
    public View createContent() {
        MultiQuestion question;

        Question q = this.getQuestion();
        if (q instanceof MultiQuestion) {
            question = (MultiQuestion) q;
        } else {
            question = null;
        }

        // A question of another type yields an empty View instead of failing.
        if (question == null) {
            return new View(this.getContext());
        }

        LinearLayout container = new LinearLayout(this.getContext());
        container.setOrientation(VERTICAL);

        // Only the CHECK_BOXES appearance fills the container; any other appearance returns it
        // empty.
        switch (question.getAppearance()) {
            case CHECK_BOXES:
                addAnswers(container, question.getAnswers());
                break;
        }

        return container;
    }
}
