/*
 * When run, shows the completion state for the given page on the overlay's controller, then
 * schedules a QuitRunnable on the same view 3000 ms later, so the listener is notified after three
 * seconds.
 */
package app.overlay;

import com.brabelia.mobilesdk.ui.SurveyPage;

public final class FinishedRunnable implements Runnable {
    public final OverlayView owner;
    public final SurveyPage page;

    @Override
    public final void run() {
        this.owner.controller.showCompletion(this.page);
        OverlayView overlayView = this.owner;
        overlayView.postDelayed(new QuitRunnable(overlayView), 3000);
    }

    public FinishedRunnable(OverlayView overlayView, SurveyPage surveyPage) {
        this.owner = overlayView;
        this.page = surveyPage;
    }
}
