/*
 * Builds a square icon button from an inflated layout. The required Button and ImageView children
 * are looked up and wrapped, and styled attributes then set the icon image, icon size, button
 * size, tint and background colour, in that order. Clicks on the inner Button are forwarded to
 * listener with this view. The button size is stored so setButtonColor can round the background
 * into a circle, which is why setButtonSize has to run before setButtonColor, as it does in init.
 */
package com.fenlanor.platform.ui.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.j0_2
import androidx.viewbinding.ViewBindings
import com.brabelia.testsdkapp.R
import nc.AppContextHolder
import delegates.ListenerProperty
import styleable.TextFieldStyleable

open class ImageButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface ActionListener {
        fun onActionClick(view : ImageButton)
    }

    /**
     * Children are checked in order, so the thrown message names the Button's id if it is absent,
     * otherwise the ImageView's id.
     */
    private val binding = run {
        LayoutInflater.from(context).inflate(R.layout.ui_button_image, this)
        // Id reported when a required child view is missing
        var missingId = R.id.btnImg_btnAction
        val action = ViewBindings.findChildViewById<Button>(this, R.id.btnImg_btnAction)
        val icon = if (action != null) {
            missingId = R.id.btnImg_imgIcon
            ViewBindings.findChildViewById<ImageView>(this, R.id.btnImg_imgIcon)
        } else {
            null
        }
        if (action == null || icon == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        j0_2(this, action, icon)
    }

    var listener by ListenerProperty<ActionListener?>(null)

    /**
     * Starts from the dimension resource; setButtonSize in init then replaces it with the
     * attribute value, which has the same default.
     */
    private var buttonSize = AppContextHolder.applicationContext.resources.getDimension(R.dimen.dim_imageButtonSize).toInt()

    init {
        // The outer layout is not clickable itself; taps are handled by the inner Button's
        // listener.
        isClickable = false

        // Attribute indexes: 0 button colour, 1 icon drawable, 2 icon colour, 3 icon size, 4
        // button size.
        context.obtainStyledAttributes(attrs, TextFieldStyleable.imageButton, 0, 0).apply {
            (binding.p as ImageView).setImageDrawable(getDrawable(1))
            setIconSize(getDimension(3, AppContextHolder.applicationContext.resources.getDimension(R.dimen.dim_iconSize)).toInt())
            setButtonSize(getDimension(4, AppContextHolder.applicationContext.resources.getDimension(R.dimen.dim_imageButtonSize)).toInt())
            setIconColor(getColor(2, AppContextHolder.applicationContext.getColor(R.color.ds_icon)))
            setButtonColor(getColor(0, AppContextHolder.applicationContext.getColor(R.color.ds_transparent)))
            recycle()
        }

        (binding.o as Button).setOnClickListener { listener?.onActionClick(this) }
    }

    fun setIcon(@DrawableRes icon: Int) {
        (binding.p as ImageView).setImageResource(icon)
    }

    fun setIconSize(value: Int) {
        (binding.p as ImageView).layoutParams.run {
            // Width and height get the same value so the icon stays square; reassigning the params
            // requests a new layout.
            width = value
            height = value
            (binding.p as ImageView).layoutParams = this
        }
    }

    fun setButtonSize(value: Int) {
        // Stored for setButtonColor; an existing background keeps its old radius until
        // setButtonColor is called again.
        buttonSize = value

        (binding.o as Button).layoutParams.run {
            // Both sides get the value, and the ripple radius becomes half of it, e.g. 48 px gives
            // a radius of 24.
            width = value
            height = value
            (binding.o as Button).layoutParams = this
        }

        ((binding.o as Button).foreground as RippleDrawable).radius = value / 2
    }

    fun setIconColor(@ColorInt color: Int) {
        (binding.p as ImageView).imageTintList = ColorStateList.valueOf(color)
    }

    fun setButtonColor(@ColorInt color: Int) {
        (binding.n as View).background = GradientDrawable().apply {
            setColor(color)
            // Half the stored size turns the square background into a circle, e.g. 48 px gives a
            // corner radius of 24.
            cornerRadius = buttonSize / 2f
        }
    }
}
