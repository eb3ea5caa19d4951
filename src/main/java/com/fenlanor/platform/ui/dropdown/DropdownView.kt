/*
 * Provides an input field that shows the selected option's title with a drop-down arrow in a
 * horizontal row. When tapped, it opens a DropdownDialogFragment with the current items and
 * selection. The listener supplies the FragmentManager and is told of each option picked in the
 * dialog. The view disables itself while the dialog is open and re-enables itself in onDismiss.
 * setEnabled swaps the text and arrow colours, the click listener and the ripple foreground, while
 * updateItems replaces the list and selection and resets the placeholder text.
 */
package com.fenlanor.platform.ui.dropdown

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.brabelia.testsdkapp.R
import com.fenlanor.platform.ui.inputs.BaseInputField
import nc.AppContextHolder
import delegates.ListenerProperty
import ui.dropdown.DropdownDialogFragment
import ui.dropdown.DropdownOption
import app.graphics.ColorUtils
import styleable.TextFieldStyleable
import textfield.FocusState

class DropdownView(context: Context, attrs: AttributeSet?) : BaseInputField(context, attrs, 0), View.OnClickListener, DropdownDialogFragment.DropdownActionListener {
    private val container = LinearLayout(context)
    private val label = TextView(context)
    private val arrow = ImageView(ContextThemeWrapper(context, R.style.DS_Image_Icon))

    interface ActionListener {
        fun provideFragmentManager(): FragmentManager?
        fun onSelectionChanged(position: Int)
    }

    /**
     * Without a listener, or when it returns no FragmentManager, taps do nothing.
     */
    var listener by ListenerProperty<ActionListener>(null)

    /**
     * Holds the copy made in updateItems, so later changes to the caller's list are not seen here.
     */
    private var items: List<DropdownOption> = mutableListOf()
    private var title = ""
    private var placeholder = ""
    /**
     * Placeholder captured in init, reapplied by updateItems while placeholders are enabled.
     */
    private var cachedPlaceholder = ""
    /**
     * Starts at -1. updateItems stores the given id even when no item matches it, while selectItem
     * alone leaves it unchanged on no match.
     */
    var selectedId = -1
        private set
    private var placeholderEnabled = true

    fun selectItem(id: Int) {
        // Unknown ids return early, keeping the previous label text and selectedId.
        val item = items.find { it.optionId == id } ?: return
        label.text = item.optionTitle
        selectedId = item.optionId
    }

    override fun onClick(v: View?) {
        listener?.provideFragmentManager()?.let { fm ->
            // Disabling also removes the click listener, so no second dialog opens until onDismiss
            // re-enables the view. With no dialog to open, the view stays enabled.
            isEnabled = false

            // Passes the title, selectedId and items; setting the dialog's listener to this view
            // routes onOptionSelected and onDismiss back here.
            DropdownDialogFragment(title, selectedId, items).run {
                listener = this@DropdownView
                showIn(fm)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Also runs from onClick and onDismiss, so every re-enable rebuilds the ripple and
        // registers the click listener again.
        if (enabled) {
            label.setTextColor(AppContextHolder.applicationContext.getColor(R.color.ds_basePrimary))
            ColorUtils.applyTint(arrow, R.color.ds_icon)
            container.setOnClickListener(this)

            val cornerRadius = BaseInputField.cornerRadius
            var ripple = ResourcesCompat.getDrawable(
                AppContextHolder.applicationContext.resources,
                R.drawable.bg_ripple,
                AppContextHolder.applicationContext.theme
            )!! as RippleDrawable
            // When BaseInputField.cornerRadius is set, a new drawable from constantState gets that
            // radius on its first layer. If the copy is not a RippleDrawable, the uncopied ripple
            // is used.
            if (cornerRadius != null) {
                val copy = ripple.constantState?.newDrawable() as? RippleDrawable
                if (copy != null) {
                    (copy.getDrawable(0) as GradientDrawable).cornerRadius = cornerRadius
                    ripple = copy
                }
            }
            container.foreground = ripple
        } else {
            label.setTextColor(AppContextHolder.applicationContext.getColor(R.color.ds_baseTertiary))
            ColorUtils.applyTint(arrow, R.color.ds_baseTertiary)
            // While disabled the row has no tap handler and no ripple.
            container.setOnClickListener(null)
            container.foreground = null
        }
    }

    override fun onOptionSelected(optionId: Int) {
        // The label and selectedId are updated before the listener hears of the change, so it can
        // read selectedId.
        selectItem(optionId)
        listener?.onSelectionChanged(optionId)
    }

    override fun onDismiss() {
        isEnabled = true
    }

    override fun setPlaceholderText(text: String) {
        // With placeholders turned off by the attribute, any text becomes an empty placeholder.
        this.placeholder = if (placeholderEnabled) text else ""
        super.setPlaceholderText(this.placeholder)
    }

    fun setTextAppearance(resId: Int) {
        label.setTextAppearance(resId)
    }

    init {
        // Give a copy of the ripple the input field's corner radius
        val cornerRadius = BaseInputField.cornerRadius
        var ripple = ResourcesCompat.getDrawable(
            AppContextHolder.applicationContext.resources,
            R.drawable.bg_ripple,
            AppContextHolder.applicationContext.theme
        )!! as RippleDrawable
        if (cornerRadius != null) {
            val copy = ripple.constantState?.newDrawable() as? RippleDrawable
            if (copy != null) {
                (copy.getDrawable(0) as GradientDrawable).cornerRadius = cornerRadius
                ripple = copy
            }
        }

        container.apply {
            foreground = ripple

            setOnClickListener(this@DropdownView)
            orientation = LinearLayout.HORIZONTAL

            label.apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setTextAppearance(R.style.DS_Typo_Body1)

                // Weight 1 lets the label take the space left by the arrow, and long titles end in
                // an ellipsis.
                addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    marginStart = AppContextHolder.applicationContext.resources.getDimension(R.dimen.dim_inputFieldContentInsetHorizontal).toInt()
                    weight = 1f
                })
            }

            arrow.apply {
                setImageResource(R.drawable.ic_baseline_arrow_drop_down_24)

                addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    marginStart = AppContextHolder.applicationContext.resources.getDimension(R.dimen.dim_inputFieldContentPaddingBetween).toInt()
                    marginEnd = AppContextHolder.applicationContext.resources.getDimension(R.dimen.dim_inputFieldContentInsetHorizontal).toInt()
                })
            }
        }

        context.obtainStyledAttributes(attrs, TextFieldStyleable.dropdownView, 0, 0).apply {
            // Placeholders default to enabled when the attribute is absent.
            placeholderEnabled = getBoolean(0, true)
            recycle()
        }

        // The container is added at the input field height, and the field is put in the FOCUSED
        // state.
        initViews(context, attrs, 0).run {
            cachedPlaceholder = placeholder

            addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppContextHolder.applicationContext.resources.getDimension(R.dimen.dim_inputFieldHeight).toInt()))
            setState(FocusState.FOCUSED)
        }
    }

    @JvmOverloads
    fun updateItems(items: List<DropdownOption>, selectedId: Int, title: String = "") {
        // Copies the items, then selectItem fills the label only if selectedId matches one of
        // them.
        this.items = items.toList()
        this.selectedId = selectedId
        this.title = title
        selectItem(selectedId)

        // With placeholders enabled, the cached text is reapplied. Otherwise cachedPlaceholder
        // takes the current placeholder field and an empty text is set.
        setPlaceholderText(if (placeholderEnabled) cachedPlaceholder else "".also { cachedPlaceholder = placeholder })
    }
}
