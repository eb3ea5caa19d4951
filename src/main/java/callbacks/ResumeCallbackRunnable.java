package callbacks;

import app.overlay.DispatchRunnable;
import app.overlay.OverlayView;
import app.survey.dialog.ContentResult;

import com.brabelia.mobilesdk.ui.SurveyPage;

/**
 * Builds a ready page's questions in the overlay, then posts the focus/scroll step for after layout.
 */
public final class ResumeCallbackRunnable implements Runnable {
    public final OverlayView owner;
    public final SurveyPage page;
    public final int kind;

    public ResumeCallbackRunnable(OverlayView owner, SurveyPage page, int kind) {
        this.owner = owner;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        ContentResult result = owner.controller.buildContent(page);
        owner.post(new DispatchRunnable(owner, result, 0));
    }
}
