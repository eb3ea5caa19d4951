/*
 * An animator update callback that copies each animated colour onto the overlay view's background.
 */
package overlay;

import android.animation.ValueAnimator;

import app.overlay.OverlayView;

/**
 * Gives the overlay each animated backdrop colour.
 */
public final class OverlayColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final OverlayView view;

    public OverlayColorUpdateListener(OverlayView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values. Any other type makes this cast throw
        // ClassCastException.
        view.setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
