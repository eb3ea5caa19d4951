/*
 * Shows a small rounded count badge. The value setter hides it at zero or below, shows the number
 * up to 9 and "9+" above that, and widens the inner container for the longer text. The init block
 * builds a text view inside a container with a filled, stroked background taken from styled
 * attributes. It then adds the container at the small square size, and after that the setter
 * changes only its width.
 */
package com.fenlanor.platform.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brabelia.testsdkapp.R
import nc.AppContextHolder
import styleable.TextFieldStyleable
import util.dp

class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val valueView: TextView
    private val container: FrameLayout

    var value: Int = 0
        set(value) {
            field = value
            // Zero and negative values hide the whole badge, but the text and width are still
            // updated.
            visibility = if (value > 0) View.VISIBLE else View.GONE
            // For example, 10 shows "9+" in the 26dp-wide container, while 7 shows "7" at 20dp.
            val largeSize = (value > 9)
            valueView.text = if (largeSize) "9+" else value.toString()
            // Reassigning layoutParams makes the new width take effect; the height stays at the
            // small size set in init.
            container.layoutParams.apply {
                width = if (largeSize) largeBadgeSize else smallBadgeSize
                container.layoutParams = this
            }
        }

    fun setBadgeTextColor(color: Int) {
        valueView.setTextColor(color)
    }

    init {
        valueView = TextView(context)
        container = FrameLayout(context)

        isClickable = false

        valueView.apply {
            gravity = Gravity.CENTER
            setTextAppearance(R.style.DS_Typo_Caption_Bold)
            setPadding(0, 0, 0, 1.dp)
        }

        // Attribute index 0 is the text colour, 1 the fill and 2 the stroke, each falling back to
        // a design-system colour.
        context.obtainStyledAttributes(attrs, TextFieldStyleable.badgeView, 0, 0).apply {
            val badgeBgColor = getColor(1, AppContextHolder.applicationContext.getColor(R.color.ds_danger))
            val badgeStrokeColor: Int? = getColor(2, AppContextHolder.applicationContext.getColor(R.color.ds_white))

            val bg = GradientDrawable().apply {
                cornerRadius = badgeRadius.toFloat()
                setColor(badgeBgColor)
                if (badgeStrokeColor != null)
                    setStroke(badgeBorderWidth, badgeStrokeColor)
            }

            container.background = bg

            setBadgeTextColor(getColor(0, AppContextHolder.applicationContext.getColor(R.color.ds_white)))
            // recycle has to follow the last getColor read on this TypedArray.
            recycle()
        }

        container.addView(valueView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Square at the small size; only the value setter widens it.
        addView(container, FrameLayout.LayoutParams(smallBadgeSize, smallBadgeSize))
    }

    companion object {
        private val badgeBorderWidth = 2.dp
        private val badgeRadius = 9.dp
        private val smallBadgeSize = 20.dp
        private val largeBadgeSize = 26.dp
    }
}
