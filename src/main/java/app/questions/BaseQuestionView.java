/*
 * Lays out a vertical question view in a fixed order: a heading text, an error text, then the
 * content a subclass builds in createContent. The question is stored at construction, and
 * subclasses read it back through getQuestion when they render and store answers. notifyAction
 * fills the heading and error from a DefaultQuestion. getSpacer and createDivider give subclasses
 * fresh separator views for their own layouts.
 */
package app.questions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import com.brabelia.mobilesdk.ui.questions.DefaultQuestion;
import com.brabelia.mobilesdk.ui.questions.Question;
import com.brabelia.testsdkapp.R;

import nc.AppContextHolder;

import collections.CollectionUtils;

import app.graphics.ColorUtils;

@SuppressLint("ViewConstructor")
public abstract class BaseQuestionView extends QuestionViewBase {
    public final Question question;

    public final TextView label;
    public final TextView errorView;

    public abstract View createContent();

    @Override
    public void notifyAction() {
        // label and errorView are created once in the constructor and added here, so this method
        // must run only once per instance; a second addView of a view that already has a parent
        // throws IllegalStateException.
        final int padding = ColorUtils.dp(24);

        label.setTextAppearance(R.style.DS_Typo_H5);
        LayoutParams labelParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(padding, 0, padding, ColorUtils.dp(16));
        addView(label, labelParams);

        errorView.setTextAppearance(R.style.DS_Typo_Body2);
        errorView.setTextColor(AppContextHolder.applicationContext.getColor(R.color.ds_danger));

        LayoutParams errorLabelParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        errorLabelParams.setMargins(padding, 0, padding, ColorUtils.dp(16));
        addView(errorView, errorLabelParams);

        // For any other question type, the heading and error views stay in the layout with their
        // default visibility and no text.
        if (question instanceof DefaultQuestion) {
            String headerText = ((DefaultQuestion) question).getText().get();

            // An empty heading is set to GONE, so the label and its dp(16) bottom margin take no
            // space.
            if (headerText.length() > 0) {
                label.setVisibility(VISIBLE);
                label.setText(headerText);
            } else {
                label.setVisibility(GONE);
            }

            // Only the first error message is shown, however many errors the question holds.
            if (!((DefaultQuestion) question).getErrors().isEmpty()) {
                errorView.setVisibility(VISIBLE);
                errorView.setText(CollectionUtils.first(((DefaultQuestion) question).getErrors()).getMessage());
            } else {
                errorView.setVisibility(GONE);
            }
        }

        LayoutParams containerParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // createContent is called last, so the answer widgets always sit below the heading and
        // error views.
        addView(createContent(), containerParams);
    }

    public final Question getQuestion() {
        return question;
    }
    
    public BaseQuestionView(Context context, 
                            Question question) {
        super(context);
        this.question = question;

        this.label = new TextView(context);
        this.errorView = new TextView(context);

        setId(View.generateViewId());
        setOrientation(VERTICAL);
    }

    /**
     * This hook is empty here; subclasses with an input field override it to take focus, and reset
     * calls it.
     */
    public void focusInput() {

    }

    @Override
    public void reset() {
        focusInput();
    }

    public final View getSpacer() {
        // A new Space is built on each call because a view can belong to only one parent.
        Space spacer = new Space(getContext());
        spacer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ColorUtils.dp(16)));

        return spacer;
    }

    public final View createDivider() {
        View divider = new View(getContext());
        divider.setBackgroundResource(R.color.ds_divider);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, ColorUtils.dp(1));

        int inset = ColorUtils.dp(36);
        layoutParams.setMargins(inset, 0, inset, 0);
        divider.setLayoutParams(layoutParams);

        return divider;
    }

    public final void notifyListener() {
        ActionListener l = getListener();
        if (l != null) {
            l.onAction();
        }
    }
}
