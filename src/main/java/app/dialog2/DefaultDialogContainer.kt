/*
 * Builds a rounded dialog card that stacks a header, a content view (optionally inside a
 * ScrollView) and a footer, all supplied by the listener, and centers it in a FrameLayout with
 * side margins. populateLayout must run first, because resetState measures the three views it
 * creates. resetState caps the card's height to the screen and sizes the scroll view to the space
 * that is left. When a layout transition ends, the container tells the listener, then focuses the
 * stored keyboard-focus view and scrolls it into view through onFocusChanged.
 */
package app.dialog2

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import app.errors.ServiceLocator2
import nc.AppContextHolder as PlatformContext
import util.dp
import app.util.CommonUtils.Companion.measureExactWidth
import com.brabelia.testsdkapp.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
internal open class DefaultDialogContainer(
    context: Context,
    val hasScrollView: Boolean,
    val useTransitions: Boolean
) :
    BaseDialogContainer(context),
    LayoutTransition.TransitionListener {
    /**
     * This is set only when hasScrollView is true. While it is null, resetState leaves the content
     * height alone and onFocusChanged does nothing.
     */
    var scrollView: ScrollView? = null

    override fun populateLayout(layout: FrameLayout) {
        orientation = VERTICAL

        // Only CHANGING transitions are enabled, so child size changes animate. This container
        // listens itself, so endTransition runs after each one.
        if (useTransitions) {
            layoutTransition = LayoutTransition()
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition.setInterpolator(
                LayoutTransition.CHANGING,
                AccelerateDecelerateInterpolator()
            )
            layoutTransition.addTransitionListener(this)
        }

        // Attaching comes before the listener check, so a container without a listener still
        // appears with its background and margins but has no children.
        attachToLayout(layout)

        // Exit early if container has no listener
        val listener = getListener() ?: return

        headerView = listener.createHeaderView()
        // This clips the children to the rounded background outline so corners are not drawn over.
        clipToOutline = true
        val headerParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(headerView, headerParams)

        if (hasScrollView) {
            val scrollView = ScrollView(getContext())
            contentView = listener.createContentView()
            scrollView.addView(
                contentView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // MATCH_PARENT here is provisional. resetState replaces the height with an exact pixel
            // value.
            addView(
                scrollView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            this.scrollView = scrollView
        } else {
            contentView = listener.createContentView()
            addView(
                contentView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        footerView = listener.createFooterView()
        addView(
            footerView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    open fun attachToLayout(layout: FrameLayout) {
        background = createBackground(
            PlatformContext.applicationContext.getColor(R.color.ds_background)
        )
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        val margin =
            PlatformContext.applicationContext.resources
                .getDimension(R.dimen.dim_dialogContainerMargin).toInt()
        params.marginStart = margin
        params.marginEnd = margin
        layout.addView(this, params)
    }

    override fun resetState() {
        val serviceLocator = ServiceLocator2.instance
        val screenSize = serviceLocator.getUiService().getScreenSize()
        val navigationBarHeight = serviceLocator.getUiService().getNavigationBarHeight()
        val header = headerView
        // Each part is measured at the container's current width. Their heights are summed to get
        // the natural card height.
        measureExactWidth(header, this.getMeasuredWidth())
        val headerHeight = header.getMeasuredHeight().toFloat()
        val footer = footerView
        measureExactWidth(footer, this.getMeasuredWidth())
        val footerHeight = footer.getMeasuredHeight().toFloat()
        val body = contentView
        measureExactWidth(body, this.getMeasuredWidth())
        val bodyHeight = body.getMeasuredHeight().toFloat()
        var height = headerHeight + bodyHeight + footerHeight
        // Example: a 2000px screen, a 48px margin and a 100px navigation bar give a cap of 1804. A
        // header of 200, a body of 2000 and a footer of 150 sum to 2350, which is capped to 1804,
        // leaving a scroll view of 1454 and a scale of 1. With a 600px body the total is 950,
        // giving a scale of about 0.53.
        val maxHeight = calculateMaxHeight(screenSize.getHeight().toFloat(), navigationBarHeight)
        if (height > maxHeight) {
            height = maxHeight
        }

        val scrollViewHeight = height - headerHeight - footerHeight
        val renderScale = height / maxHeight

        // The transition duration is the resource value multiplied by the fraction of the maximum
        // height the card uses, so smaller cards animate faster. When useTransitions is false, no
        // LayoutTransition is set here and the safe call skips this.
        layoutTransition?.setDuration(
            run {
                (
                    PlatformContext.applicationContext.resources
                        .getInteger(R.integer.motion_dialog_container_transition) * renderScale
                    ).toLong()
            }
        )

        // Only the scroll view gets a fixed height. Without one, the content keeps WRAP_CONTENT
        // and is not limited by maxHeight.
        scrollView?.let { scrollView ->
            val params = scrollView.layoutParams
            params.height = scrollViewHeight.toInt()
            scrollView.layoutParams = params
        }
    }

    open fun calculateMaxHeight(heightPx: Float, navigationBarHeight: Float): Float {
        val dialogMargin =
            PlatformContext.applicationContext.resources
                .getDimension(R.dimen.dim_dialogContainerMargin)
        // The margin is subtracted twice, for top and bottom, along with the navigation bar.
        return heightPx - dialogMargin - dialogMargin - navigationBarHeight
    }

    open fun createBackground(color: Int): Drawable {
        val borderRadius = 16.dp.toFloat()
        val drawable = GradientDrawable()
        drawable.setCornerRadius(borderRadius)
        drawable.setColor(color)
        return drawable
    }

    // region Transition Listener Handler

    override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
    }

    /**
     * onDismissRequested is sent at the end of every CHANGING transition, not only when closing.
     * Focus is requested twice, 200ms apart, before scrolling. The stored reference is cleared
     * only if no other view replaced it during the delays.
     */
    override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
        getListener()?.onDismissRequested()
        ServiceLocator2.instance.getUiService().lifecycleScope.launch {
            val focusedView = getKeyboardFocusRef() ?: return@launch
            focusedView.requestFocus()
            delay(200)
            focusedView.requestFocus()
            delay(200)
            onFocusChanged(focusedView, true)
            if (getKeyboardFocusRef() == focusedView) {
                setKeyboardFocusRef(null)
            }
        }
    }

    // endregion

    // region Keyboard Visibility Handler

    override fun onFocusChanged(view: View, hasFocus: Boolean) {
        // The view's bounds are converted into the scroll view's coordinates. With focus, the
        // target scrolls the view's bottom to the scroll view's bottom edge. Without focus, it is
        // rect.bottom minus the view's height, which is the view's top.
        scrollView?.let { scrollView ->
            try {
                val rect = Rect()
                view.getDrawingRect(rect)
                scrollView.offsetDescendantRectToMyCoords(view, rect)

                val deltaY = if (hasFocus) {
                    rect.bottom - scrollView.getMeasuredHeight()
                } else {
                    rect.bottom - view.getMeasuredHeight()
                }

                val distance = deltaY - scrollView.getScrollY()
                val kbAnimationTime = 200f
                val minScrollDistance = 800f
                // The animation lasts at least 200ms and grows by 200ms for every 800px travelled.
                // For example, 2400px takes 600ms.
                val scrollAnimationTime = Math.max(
                    kbAnimationTime,
                    Math.abs(distance) / minScrollDistance * kbAnimationTime
                )

                ObjectAnimator.ofInt(scrollView, "scrollY", deltaY).apply {
                    duration = scrollAnimationTime.toLong()
                    start()
                }
            } catch (ex: IllegalArgumentException) {
                // Thrown when the view is not a descendant of the scroll view
            }
        }
    }
    // endregion
}
