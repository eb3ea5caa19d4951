/*
 * Renders a SingleQuestion either as a group of radio buttons or as a row of up to five stars,
 * marking the answer the question reports as selected. createContent picks the style from the
 * question's appearance and fills the container field created in the constructor. addRadioOptions
 * builds radio options recursively and turns header answers into framed sections. addStarRating
 * fills every star up to and including the selected one. Each option or star carries its
 * QuestionAnswer as its tag and gets a click listener bound to this view.
 */
package app.questions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brabelia.mobilesdk.ui.questions.Question;
import com.brabelia.mobilesdk.ui.questions.QuestionAnswer;
import com.brabelia.mobilesdk.ui.questions.SingleQuestion;
import com.brabelia.testsdkapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nc.AppContextHolder;

import app.util.CommonUtils;

import app.graphics.ColorUtils;

@SuppressLint("ViewConstructor")
public final class SingleChoiceView extends BaseQuestionView {
    /**
     * Sizes are computed once at class load and shared by all instances; each star is a starSize
     * square with starMargin on both sides.
     */
    public static final int headerStartMargin = ColorUtils.dp(48);
    public static final int headerEndMargin = ColorUtils.dp(24);

    public static final int starSize = ColorUtils.dp(48);

    public static final int optionStartMargin = ColorUtils.dp(48);
    public static final int optionEndMargin = ColorUtils.dp(24);
    public static final int optionPaddingTop = ColorUtils.dp(2);
    public static final int optionPaddingStart = ColorUtils.dp(24);

    public static final int starMargin = ColorUtils.dp(4);

    /**
     * This is created in the constructor and filled by createContent: addStarRating draws into it
     * directly, while radio options go into a RadioGroup nested inside it.
     */
    public final LinearLayout container;

    /**
     * The container parameter is the RadioGroup and hides the field of the same name, so headers,
     * spacers, dividers and all nested buttons are added straight into one group.
     */
    public final void addRadioOptions(RadioGroup container, List<QuestionAnswer> answers) {

        int i = 0;
        for (QuestionAnswer answer : answers) {
            boolean lastItem = i == CommonUtils.lastIndex(answers);

            if (answer.isHeader()) {
                CharSequence header = answer.getText().get();

                List<QuestionAnswer> headerAnswers = answer.getAnswers();

                Context context = getContext();
                TextView headerTextView = new TextView(context);
                headerTextView.setText(header);
                headerTextView.setTextAppearance(R.style.DS_Typo_Body2);

                ViewGroup.MarginLayoutParams headerParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                headerParams.setMargins(headerStartMargin, 0, headerEndMargin, 0);

                headerTextView.setLayoutParams(headerParams);

                container.addView(createDivider());

                container.addView(getSpacer());

                container.addView(headerTextView);

                container.addView(getSpacer());

                // Nested buttons land in the same RadioGroup as direct children, so the group
                // keeps a single selection across all header sections, not one per section.
                addRadioOptions(container, headerAnswers);

                container.addView(getSpacer());
                container.addView(createDivider());

                container.addView(getSpacer());

            } else {
                Context context = this.getContext();
                RadioButton item = new RadioButton(context);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMargins(optionStartMargin, 0, optionEndMargin, 0);

                item.setTag(answer);
                item.setLayoutParams(params);

                item.setText(answer.getText().get());
                item.setGravity(Gravity.TOP);
                item.setPaddingRelative(optionPaddingStart,optionPaddingTop,0,0);

                int[][] itemStates = {
                        {-android.R.attr.state_checked},
                        {android.R.attr.state_checked}};

                int[] itemColors = {
                        AppContextHolder.applicationContext.getColor(R.color.ds_icon),
                        AppContextHolder.applicationContext.getColor(R.color
                                .ds_primaryAccent)};

                item.setButtonTintList(new ColorStateList(itemStates, itemColors));
                
                item.setOnClickListener(new RadioAnswerClickListener(this, 0));

                item.setTextAppearance(R.style.DS_Typo_Body2);

                // The button joins the group before it is toggled below, so the group's own
                // checked-state tracking sees the change.
                container.addView(item);

                if (!lastItem) {
                    container.addView(getSpacer());
                }

                if (this.getQuestion() instanceof SingleQuestion) {
                    SingleQuestion question = (SingleQuestion) this.getQuestion();

                    QuestionAnswer selected = question.selected();

                    // Answers are matched by code with Objects.equals, so two null codes also
                    // count as a match; a fresh RadioButton starts unchecked, so toggle checks it.
                    if (selected != null) {
                        if (Objects.equals(answer.getCode(), selected.getCode())) {
                            item.toggle();
                        }
                    }
                }
            }
            i++;
        }
    }

    public final void addStarRating(LinearLayout parent, List<QuestionAnswer> answers) {

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);

        // Answers past the fifth are dropped; subList gives a view of the first five, and header
        // answers count toward that limit but draw no star.
        List<QuestionAnswer> allAnswers = answers;

        List<ImageView> questList = new ArrayList<>();

        if (allAnswers.size() > 5) {
            allAnswers = allAnswers.subList(0, 5);
        }

        // Walk from the highest star down; once the selected answer is met, it and all lower stars are filled.
        boolean isWithin = false;

        // Stars are collected from the last answer to the first, so questList holds them in
        // reverse order.
        for (int i = allAnswers.size() - 1; -1 < i; --i) {

            QuestionAnswer answer = allAnswers.get(i);

            if (!answer.isHeader()) {
                if (getQuestion() instanceof SingleQuestion) {
                    QuestionAnswer selected = ((SingleQuestion) getQuestion()).selected();
                    // With no selection, or with a selected code outside the first five answers,
                    // isWithin never turns true and every star stays outlined.
                    if (selected != null) {
                        if (!isWithin) {
                            if (Objects.equals(answer.getCode(), selected.getCode())) {
                                isWithin = true;
                            }
                        }
                    }
                }
                Context context = getContext();
                ImageView starIcon = new ImageView(context);
                starIcon.setTag(answer);
                starIcon.setOnClickListener(new AnswerClickListener(this, 0));
                int drawRes;
                int colorRes;
                // Outlined stars use the grey border drawable tinted ds_icon; filled stars use the
                // solid drawable tinted ds_primaryAccent.
                if (!(isWithin)) {
                    drawRes = R.drawable.ic_star_rounded_border_grey_256dp;
                    colorRes = R.color.ds_icon;
                } else {
                    drawRes = R.drawable.ic_star_rounded_black_256dp;
                    colorRes = R.color.ds_primaryAccent;
                }
                starIcon.setImageResource(drawRes);
                ColorUtils.tint(starIcon, colorRes);

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        starSize, starSize);

                params.setMargins(starMargin, 0, starMargin, 0);

                starIcon.setLayoutParams(params);

                questList.add(starIcon);
            }


        }

        // Adding questList back to front restores answer order from left to right. For example,
        // with five answers and the third selected, questList holds answers 5, 4, 3, 2, 1 with 3,
        // 2 and 1 filled, so the row shows stars 1 to 3 filled and stars 4 and 5 outlined.
        for (int i = questList.size() - 1; -1 < i; --i) {
            container.addView(questList.get(i));
        }

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The row wraps its stars and is centred horizontally in the parent.
        containerParams.gravity = Gravity.CENTER_HORIZONTAL;
        parent.addView(container, containerParams);
    }

    public SingleChoiceView(Context context, SingleQuestion question) {
        super(context, question);

        container = new LinearLayout(context);
    }

    @Override
    public View createContent() {
        SingleQuestion question;

        Question q = this.getQuestion();
        if (q instanceof SingleQuestion) {
            question = (SingleQuestion) q;
        } else {
            question = null;
        }

        // A question of another type yields an empty View.
        if (question == null) {
            return new View(this.getContext());
        }

        container.setOrientation(LinearLayout.VERTICAL);

        // Any appearance other than RADIO_BUTTON or STAR_RATING leaves the container empty.
        switch (question.getAppearance()) {
            case RADIO_BUTTON: {
                RadioGroup group = new RadioGroup(getContext());
                addRadioOptions(group, question.getAnswers());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.addView(group, params);
                break;
            }
            case STAR_RATING:
                addStarRating(container, question.getAnswers());
                break;
        }

        return container;
    }
}
