package app.survey.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import app.questions.QuestionViewBase;

/** Vertical list of a page's question views; the listener is handed to each question view. */
public final class ContentView extends LinearLayout {
    private QuestionViewBase.ActionListener listener;

    public ContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final QuestionViewBase.ActionListener getListener() {
        return listener;
    }

    public final void setListener(QuestionViewBase.ActionListener listener) {
        this.listener = listener;
    }
}
