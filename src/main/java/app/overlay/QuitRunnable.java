/*
 * When run, notifies the owning overlay's OnActionListener if one is set; FinishedRunnable and
 * ErrorReportRunnable post it with a 3000 ms delay.
 */
package app.overlay;

public final class QuitRunnable implements Runnable {
    public final OverlayView owner;

    @Override
    public final void run() {
        OverlayView.OnActionListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onAction();
        }
    }

    public QuitRunnable(OverlayView overlayView) {
        this.owner = overlayView;
    }
}
