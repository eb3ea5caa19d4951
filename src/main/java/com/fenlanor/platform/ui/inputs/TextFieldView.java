/*
 * Wraps a single-line FixedKeyboardEditText and an optional password visibility icon in a
 * ConstraintLayout, which goes inside the container that the base class builds with initViews. The
 * inner field reports touches and focus changes back to this view. This view recomputes focus
 * state and border tone through updateState, then forwards focus changes to any listener stored
 * with setOnFocusChangeListener. Most getters and setters pass straight through to the inner
 * field. setText, setError, setEnabled and setInputType also adjust state, border, text colour or
 * the icon.
 */
package com.fenlanor.platform.ui.inputs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import nc.AppContextHolder;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.FixedKeyboardEditText;

import delegates.ListenerProperty;

import textfield.FieldTone;
import textfield.FocusState;
import textfield.TextFieldTouchListener;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import styleable.TextFieldStyleable;

import app.graphics.ColorUtils;

import java.util.Objects;

@SuppressLint("ClickableViewAccessibility")
public final class TextFieldView extends BaseInputField implements View.OnTouchListener, View.OnFocusChangeListener {
    /**
     * Holds one Kotlin property reference, built in the static block, that serves as the key under
     * which focusChangeDelegate stores the outside focus listener.
     */
    public static final KProperty<Object>[] PROPERTIES;
    public boolean dirty;
    public final FixedKeyboardEditText textField;
    public final ImageView visibilityIcon;
    public final ListenerProperty focusChangeDelegate;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(TextFieldView.class, "focusChangeListener",
                "getFocusChangeListener()Landroid/view/View$OnFocusChangeListener;", 0);
        properties[0] = Reflection.mutableProperty1(reference);
        PROPERTIES = properties;
    }

    public TextFieldView(Context context, AttributeSet attr, int defStyle, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attr, (defaultMask & 4) != 0 ? 0 : defStyle);
        // Arguments flagged in the mask fall back to their defaults.
        if ((defaultMask & 2) != 0) {
            attr = null;
        }
        if ((defaultMask & 4) != 0) {
            defStyle = 0;
        }
        textField = new FixedKeyboardEditText(context, null);
        visibilityIcon = new ImageView(context);
        // Starts with no outside listener, so onFocusChange skips its forwarding step until
        // setOnFocusChangeListener stores one.
        focusChangeDelegate = new ListenerProperty(null);

        // Touches on the inner field reach onTouch, which re-registers this view as its focus
        // listener.
        textField.setOnTouchListener(this);
        // Set the focus change listener for our underlying FixedKeyboardEditText.
        textField.setOnFocusChangeListener(this);

        // Remove a background color of an underlying EditText since this EditTextField
        // has its own background.
        textField.setBackgroundColor(Color.TRANSPARENT);

        // We need to pad EditText to create an insets.
        int horizontalPadding = (int) AppContextHolder.applicationContext.getResources().getDimension(R.dimen.dim_inputFieldContentInsetHorizontal);
        int verticalPadding = (int) AppContextHolder.applicationContext.getResources().getDimension(R.dimen.dim_inputFieldContentPaddingBetween);
        textField.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textField.setTextAppearance(R.style.DS_Typo_Body1);

        // Always use only single line of text in the field.
        textField.setMaxLines(1);

        TypedArray array = context.obtainStyledAttributes(attr, TextFieldStyleable.attrs, 0, 0);
        // Retrieve the input type set in the XML layout.
        textField.setInputType(array.getInt(0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        // Retrieve the default textField height from styleable.
        int defaultTextFieldHeight = array.getDimensionPixelSize(1, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both styled values are read before recycling, because a TypedArray must not be used
        // after recycle. With no attributes the defaults apply: text class with the multi-line
        // flag, and WRAP_CONTENT height.
        array.recycle();

        // initViews comes from the base class and returns the FrameLayout that receives the
        // constraint layout built below.
        FrameLayout contentView = initViews(context, attr, defStyle);

        ViewGroup constraintLayout = new ConstraintLayout(context);

        // We need to set listener on visibility icon to toggle it
        // between show/hide password.
        textField.setId(View.generateViewId());
        // Both children need generated ids because the text field's end is constrained to the
        // icon's start by id further down.
        visibilityIcon.setId(View.generateViewId());
        visibilityIcon.setOnClickListener(view -> {
            // Only the exact visible-password value, TYPE_CLASS_TEXT |
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x91), switches back to hidden (0x81) with the
            // crossed-out icon. Any other type goes to visible, so a field set to plain
            // TYPE_TEXT_VARIATION_PASSWORD (0x80) becomes 0x91 on the first click.
            if (textField.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                textField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                visibilityIcon.setImageDrawable(visibilityIcon.getResources().getDrawable(R.drawable.ic_baseline_visibility_off_24));
            } else {
                textField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                visibilityIcon.setImageDrawable(visibilityIcon.getResources().getDrawable(R.drawable.ic_baseline_visibility_24));
            }
            updateState(textField);
        });

        // The 24dp icon is pinned to the parent's end with a 12dp margin and centred vertically; 0
        // is ConstraintLayout's PARENT_ID.
        ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(ColorUtils.dp(24), ColorUtils.dp(24));
        iconParams.endToEnd = 0;
        iconParams.topToTop = 0;
        iconParams.bottomToBottom = 0;
        iconParams.setMarginEnd(ColorUtils.dp(12));

        constraintLayout.addView(visibilityIcon, iconParams);

        Resources resources = AppContextHolder.applicationContext.getResources();
        Resources.Theme theme = AppContextHolder.applicationContext.getTheme();
        // Starts with the crossed-out icon to match the masked text that setInputType applies;
        // requireNonNull throws if the drawable cannot be loaded.
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_visibility_off_24, theme);
        visibilityIcon.setImageDrawable(Objects.requireNonNull(drawable));
        int iconColor = AppContextHolder.applicationContext.getColor(R.color.ds_baseSecondary);
        visibilityIcon.setImageTintMode(PorterDuff.Mode.SRC_IN);
        visibilityIcon.setImageTintList(ColorStateList.valueOf(iconColor));

        // Stays hidden until setInputType receives the password variation.
        visibilityIcon.setVisibility(View.GONE);

        // Width 0 lets the constraints size the field, stretching it from the parent's start to
        // the icon's start so text does not run under a visible icon.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToTop = 0;
        params.bottomToBottom = 0;
        params.startToStart = 0;
        params.endToStart = visibilityIcon.getId();

        constraintLayout.addView(textField, params);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                defaultTextFieldHeight);
        contentParams.gravity = Gravity.CENTER_VERTICAL;
        contentView.addView(constraintLayout, contentParams);

        updateAppearance();
        setOnTouchListener(new TextFieldTouchListener(this));
    }

    public TextFieldView(Context context, AttributeSet attr) {
        // Mask 4 keeps attr but forces defStyle to 0, because only bit 2 would discard the
        // attribute set.
        this(context, attr, 0, 4);
    }

    /**
     * Chooses FOCUSED whenever the field has focus or holds text, and NORMAL only when it is both
     * unfocused and empty. The border is DISABLED when this view is disabled, ACCENT while focused
     * and NORMAL otherwise. For example, an unfocused field holding "abc" gets FOCUSED state with
     * a NORMAL border, and any ERROR tone from setError is replaced.
     */
    public final void updateState(EditText textField) {
        FocusState newState = FocusState.FOCUSED;
        if (!textField.hasFocus()) {
            CharSequence text = textField.getText();
            if (text == null || text.length() == 0) {
                newState = FocusState.NORMAL;
            }
        }
        setState(newState);
        setBorderState(!isEnabled() ? FieldTone.DISABLED : textField.hasFocus() ? FieldTone.ACCENT : FieldTone.NORMAL);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus goes to the inner field. Only when it accepts does the field mark a pending
        // keyboard show and call showKeyboardOnFocus; its result is returned unchanged.
        boolean ret = textField.requestFocus(direction, previouslyFocusedRect);
        if (ret) {
            textField.pendingKeyboardShow = true;
            textField.showKeyboardOnFocus();
        }
        return ret;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);

        if (enabled) {
            textField.setTextColor(AppContextHolder.applicationContext.getColor(R.color.ds_basePrimary));
        } else {
            textField.setTextColor(AppContextHolder.applicationContext.getColor(R.color.ds_baseTertiary));
        }
    }

    private View.OnFocusChangeListener getFocusChangeListener() {
        return (View.OnFocusChangeListener) focusChangeDelegate.getValue(PROPERTIES[0]);
    }

    private void setFocusChangeListener(View.OnFocusChangeListener listener) {
        focusChangeDelegate.setValue(PROPERTIES[0], listener);
    }

    public final void addTextWatcher(TextWatcher textWatcher) {
        textField.addTextChangedListener(textWatcher);
    }

    public final Editable getEditable() {
        return textField.getEditableText();
    }

    public final int getGravity() {
        return textField.getGravity();
    }

    public final int getMaxLines() {
        return textField.getMaxLines();
    }

    public final String getText() {
        return String.valueOf(textField.getText());
    }

    public final FixedKeyboardEditText getTextField() {
        return textField;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On gaining focus, state and accent border are set directly and the caret moves to the
        // end, for example to index 4 for "abcd". On losing focus updateState decides, so an empty
        // field returns to NORMAL.
        if (hasFocus) {
            setState(FocusState.FOCUSED);
            setBorderState(FieldTone.ACCENT);
            Editable text = textField.getText();
            textField.setSelection(text != null ? text.toString().length() : 0);
        } else {
            updateState(textField);
        }

        // The outside listener runs after the internal state is updated and receives the inner
        // field as its view.
        View.OnFocusChangeListener focusChangeListener = getFocusChangeListener();
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view instanceof EditText) {
            ((EditText) view).setOnFocusChangeListener(this);
        }
        // Returning false leaves the event unconsumed, so the EditText's own touch handling still
        // runs.
        return false;
    }

    public final void setContentHeight(int height) {
        // Changes the inner field's layout params in place; they exist once the constructor has
        // added the field to the constraint layout.
        textField.getLayoutParams().height = height;
    }

    public final void setError(boolean value) {
        // true shows only the ERROR border and leaves the focus state alone. false hands back to
        // updateState, which recomputes the border from enabled and focus.
        if (value) {
            setBorderState(FieldTone.ERROR);
        } else {
            updateState(textField);
        }
    }

    public final void setGravity(int gravity) {
        textField.setGravity(gravity);
    }

    public final void setInputType(int value) {
        textField.setInputType(value);
        // Only the exact value TYPE_TEXT_VARIATION_PASSWORD (0x80) reveals the icon and masks the
        // text. TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (0x81) is stored but shows no icon,
        // and no value passed here hides the icon again.
        if (value == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            visibilityIcon.setVisibility(View.VISIBLE);
            textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public final void setMaxLines(int maxLines) {
        textField.setMaxLines(maxLines);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // Stores the listener in the delegate instead of calling super, so the outer view's own
        // focus changes do not reach it; it fires only from onFocusChange of the inner field.
        setFocusChangeListener(listener);
    }

    public final void setSingleLine(boolean value) {
        textField.setSingleLine(value);
    }

    public final void setText(String value) {
        textField.setText(value);
        // Recomputes state, so a non-empty value shows FOCUSED even without focus, and clearing
        // the text while unfocused returns to NORMAL.
        updateState(textField);
    }
}
