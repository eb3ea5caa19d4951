/*
 * Sets the overlay view's alpha to each animated float, clamped so it never drops below zero.
 */
package app.overlay

import android.animation.ValueAnimator
import kotlin.math.max

class FadeUpdateListener(private val view: OverlayView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        view.alpha = max(alpha, 0.0f)
    }
}
