/*
 * Keeps the one survey overlay view in the window and takes it down when an action arrives.
 * onAction clears surveyView at once, then fades the old view from opaque to transparent.
 * FadeUpdateListener applies each step, and OverlayRemoveListener removes the view from
 * windowManager when the fade ends. While a view is set, getWindowSize reports its measured size,
 * and the keyboard height is always reported as 0.
 */
package app.overlay

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.util.Size
import android.view.WindowManager
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as MotionInterpolator
import delegates.ListenerProperty
import com.brabelia.testsdkapp.R
import com.fenlanor.platform.core.services.UiService
import kotlin.reflect.KProperty

/**
 * SurveyOverlayManager
 *
 * Single source of truth for display of survey views.
 */

@SuppressLint("StaticFieldLeak")
object SurveyOverlayManager : OverlayView.OnActionListener, UiService.UiServiceListener {
    @JvmField
    var overlayVisible = false

    /**
     * Holds the displayed survey view, if any.
     */
    @JvmField
    val surveyViewDelegate = ListenerProperty<OverlayView?>(null)
    var surveyView by surveyViewDelegate

    @JvmField
    val PROPERTIES = arrayOf<KProperty<*>>(SurveyOverlayManager::surveyView)

    @JvmField
    var windowManager = ContextWrapper(nc.AppContextHolder.applicationContext)
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Fades out the displayed survey view and removes it from the window.
     */
    override fun onAction() {
        // The property is cleared before the fade, so a second onAction during the animation
        // returns here and the same view is never faded twice.
        val v = surveyView ?: return
        surveyView = null

        val fade = ValueAnimator()
        fade.interpolator = MotionInterpolator()
        fade.setFloatValues(1.0f, 0.0f)
        fade.addUpdateListener(FadeUpdateListener(v))
        // The duration comes from a resource integer, which ValueAnimator reads as milliseconds.
        fade.duration =
            nc.AppContextHolder.applicationContext.resources.getInteger(R.integer.motion_transition).toLong()
        fade.addListener(OverlayRemoveListener(v))
        fade.start()
    }

    class OverlayRemoveListener(private val view: OverlayView) : Animator.AnimatorListener {
        /**
         * Only the end callback acts: it forces alpha to 0 before removal, while cancel and repeat
         * do nothing.
         */
        override fun onAnimationEnd(animator: Animator) {
            view.alpha = 0.0f
            windowManager.removeView(view)
        }

        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    override fun getWindowSize(): Size {
        // With no view shown the size is 0 by 0. The measured size is only filled in after a
        // layout pass.
        val layout = surveyView ?: return Size(0, 0)
        return Size(layout.measuredWidth, layout.measuredHeight)
    }

    override fun getKeyboardHeight(): Float? {
        return 0.0f
    }
}
