package app.survey.dialog;

import app.questions.QuestionViewBase;

/** What buildContent found: the view to focus (single-question page) and the first view with an error. */
public final class ContentResult {
    public final QuestionViewBase focusView;
    public final QuestionViewBase errorView;

    public ContentResult(QuestionViewBase focusView, QuestionViewBase errorView) {
        this.focusView = focusView;
        this.errorView = errorView;
    }
}
