/*
 * Holds an overlay and an exception so that, when run, the exception is passed to reportError on
 * the overlay's controller.
 */
package app.overlay;

public final class ErrorRunnable implements Runnable {
    public final OverlayView owner;
    public final Exception error;

    @Override
    public final void run() {
        this.owner.controller.reportError(this.error);
    }

    public ErrorRunnable(OverlayView overlayView, Exception exception) {
        this.owner = overlayView;
        this.error = exception;
    }
}
