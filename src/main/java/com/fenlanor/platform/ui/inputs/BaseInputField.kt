/*
 * A base frame for input fields that inflates one shared layout (icon, bordered background,
 * content slot and placeholder label inside a MotionLayout) and lets subclasses put their own
 * views into the content slot. Subclasses must call initViews before any setter, because every
 * setter reaches the views through containerBinding. Focus state and border tone are stored in
 * fields, and each setter stores its value and then calls updateAppearance. updateAppearance
 * rebuilds the MotionLayout transition, the stroke and the placeholder colour from those fields,
 * so the view always reflects the latest combination.
 */
package com.fenlanor.platform.ui.inputs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.brabelia.testsdkapp.R

import textfield.FieldTone
import textfield.FocusState

import app.ui.binding.InputFieldBinding

import i9.dpToPx
import i9.dpToPxFloat

import m7.setTintRes

import n.TextFieldStyleable

import nc.AppContextHolder

abstract class BaseInputField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Kotlin throws UninitializedPropertyAccessException on any read before initViews assigns it.
     */
    private lateinit var containerBinding: InputFieldBinding
    /**
     * Only read inside updateAppearance, so changing it has no visible effect until a setter
     * triggers a redraw.
     */
    var showBorder: Boolean = true
    private var displayedBorderState: FieldTone = FieldTone.NORMAL
    private var displayedInputState: FocusState = FocusState.NORMAL
    /**
     * Kept in step with the View flag by setEnabled and returned by isEnabled. setIcon reads it to
     * pick the icon tint.
     */
    private var isEnabled: Boolean = true

    /**
     * Returns the content container for the subclass to fill. The binding is built before the
     * styled attributes are applied, because setIcon calls updateAppearance, which needs layRoot.
     */
    fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int): FrameLayout {
        LayoutInflater.from(context).inflate(R.layout.ui_input, this)

        // Every view of the inflated layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val imgIcon = findViewById<ImageView>(R.id.inputField_imgIcon)
            ?: missingView(R.id.inputField_imgIcon)
        val layBackground = findViewById<FrameLayout>(R.id.inputField_layBackground)
            ?: missingView(R.id.inputField_layBackground)
        val layContent = findViewById<FrameLayout>(R.id.inputField_layContent)
            ?: missingView(R.id.inputField_layContent)
        val layRoot = findViewById<MotionLayout>(R.id.inputField_layRoot)
            ?: missingView(R.id.inputField_layRoot)
        val lblPlaceholder = findViewById<TextView>(R.id.inputField_lblPlaceholder)
            ?: missingView(R.id.inputField_lblPlaceholder)
        containerBinding = InputFieldBinding(
            this@BaseInputField, imgIcon, layBackground, layContent, layRoot, lblPlaceholder
        )

        setBackgroundColor(AppContextHolder.applicationContext.getColor(R.color.ds_background))

        // Attribute index 1 holds the placeholder text and index 0 the icon.
        val typedArray =
            context.obtainStyledAttributes(attrs, TextFieldStyleable.attrs, 0, 0)
        // A missing string becomes "", which also makes the label background transparent.
        setPlaceholderText(typedArray.getString(1) ?: "")
        setIcon(typedArray.getDrawable(0))
        // The TypedArray must be recycled after the last read.
        typedArray.recycle()

        return containerBinding.layContent
    }

    fun updateAppearance() {
        // The current progress is captured before setTransition and reapplied after it, so the
        // label keeps its position when the transition is swapped.
        val progress = containerBinding.layRoot.progress
        // With an icon showing, the animation starts from the startIcon constraint set and runs
        // for 200 ms. Without one, it starts from startDefault and runs for 100 ms.
        val duration = if (containerBinding.imgIcon.isVisible) {
            containerBinding.layRoot.setTransition(R.id.startIcon, R.id.endDefault)
            200
        } else {
            containerBinding.layRoot.setTransition(R.id.startDefault, R.id.endDefault)
            100
        }
        containerBinding.layRoot.setTransitionDuration(duration)
        containerBinding.layRoot.setProgress(progress)
        // FOCUSED animates toward the end set, and NORMAL animates back to the start set.
        when (displayedInputState) {
            FocusState.FOCUSED -> containerBinding.layRoot.transitionToEnd()
            FocusState.NORMAL -> containerBinding.layRoot.transitionToStart()
        }
        // Each tone builds a fresh drawable with the shared corner radius. NORMAL and DISABLED
        // draw a 1 dp tertiary stroke, while ACCENT and ERROR draw a 2 dp stroke. The placeholder
        // takes the stroke colour, except in NORMAL, where it uses baseSecondary.
        when (displayedBorderState) {
            FieldTone.NORMAL -> {
                val drawable = GradientDrawable()
                drawable.cornerRadius = cornerRadius
                drawable.setStroke(
                    1.dpToPx(),
                    AppContextHolder.applicationContext.getColor(R.color.ds_baseTertiary)
                )
                containerBinding.layBackground.background = drawable
                containerBinding.lblPlaceholder.setTextColor(
                    ColorStateList.valueOf(AppContextHolder.applicationContext.getColor(R.color.ds_baseSecondary))
                )
            }

            FieldTone.ACCENT -> {
                val drawable = GradientDrawable()
                drawable.cornerRadius = cornerRadius
                drawable.setStroke(
                    2.dpToPx(),
                    AppContextHolder.applicationContext.getColor(R.color.ds_primaryAccent)
                )
                containerBinding.layBackground.background = drawable
                containerBinding.lblPlaceholder.setTextColor(
                    ColorStateList.valueOf(
                        AppContextHolder.applicationContext.getColor(R.color.ds_primaryAccent)
                    )
                )
            }

            FieldTone.ERROR -> {
                val drawable = GradientDrawable()
                drawable.cornerRadius = cornerRadius
                drawable.setStroke(
                    2.dpToPx(),
                    AppContextHolder.applicationContext.getColor(R.color.ds_danger)
                )
                containerBinding.layBackground.background = drawable
                containerBinding.lblPlaceholder.setTextColor(
                    ColorStateList.valueOf(AppContextHolder.applicationContext.getColor(R.color.ds_danger))
                )
            }

            FieldTone.DISABLED -> {
                val drawable = GradientDrawable()
                drawable.cornerRadius = cornerRadius
                drawable.setStroke(
                    1.dpToPx(),
                    AppContextHolder.applicationContext.getColor(R.color.ds_baseTertiary)
                )
                containerBinding.layBackground.background = drawable
                containerBinding.lblPlaceholder.setTextColor(
                    ColorStateList.valueOf(AppContextHolder.applicationContext.getColor(R.color.ds_baseTertiary))
                )
            }
        }
        // Replaces the drawable with a flat colour, which drops the stroke and rounded corners.
        // The placeholder colour still follows the tone.
        if (!showBorder) {
            containerBinding.layBackground.setBackgroundColor(
                AppContextHolder.applicationContext.getColor(R.color.ds_background)
            )
        }
    }

    fun getContentContainer(): FrameLayout {
        return containerBinding.layContent
    }

    override fun isEnabled() = isEnabled

    fun setBorderState(state: FieldTone) {
        displayedBorderState = state
        updateAppearance()
    }

    /**
     * Enabling always resets the tone to NORMAL, so any ACCENT or ERROR tone set earlier is lost
     * and must be set again afterwards.
     */
    override fun setEnabled(enabled: Boolean) {
        this.isEnabled = enabled
        super.setEnabled(enabled)
        if (enabled) {
            containerBinding.imgIcon.setTintRes(R.color.ds_icon)
            setBorderState(FieldTone.NORMAL)
        } else {
            containerBinding.imgIcon.setTintRes(R.color.ds_baseTertiary)
            setBorderState(FieldTone.DISABLED)
        }
    }

    /**
     * A non-null icon is shown with a 12 dp start margin. A null icon hides the view and uses an 8
     * dp margin. updateAppearance then picks the transition from this visibility.
     */
    open fun setIcon(icon: Drawable?) {
        if (icon != null) {
            containerBinding.imgIcon.isVisible = true
            val layoutParams =
                containerBinding.imgIcon.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 12.dpToPx()
            containerBinding.imgIcon.layoutParams = layoutParams
        } else {
            containerBinding.imgIcon.isGone = true
            val layoutParams =
                containerBinding.imgIcon.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 8.dpToPx()
            containerBinding.imgIcon.layoutParams = layoutParams
        }
        containerBinding.imgIcon.bringToFront()
        // With null, this clears any drawable left from an earlier call.
        containerBinding.imgIcon.setImageDrawable(icon)
        containerBinding.imgIcon.setTintRes(if (isEnabled) R.color.ds_icon else R.color.ds_baseTertiary)
        updateAppearance()
    }

    open fun setPlaceholderText(text: String) {
        containerBinding.lblPlaceholder.text = text
        // An empty text gets a transparent background, while non-empty text is backed with the
        // page colour.
        containerBinding.lblPlaceholder.setBackgroundResource(if (text.isEmpty()) R.color.ds_transparent else R.color.ds_background)
    }

    fun setState(state: FocusState) {
        displayedInputState = state
        updateAppearance()
    }

    companion object {
        /**
         * Computed once for the class and shared by every border drawable built in
         * updateAppearance.
         */
        @JvmField
        val cornerRadius = 4.dpToPxFloat()
    }
}
