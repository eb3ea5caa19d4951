/*
 * A button that, on click, blanks its label, covers itself with a blocker view, plays a looping
 * Lottie animation and then calls the listener. It stays in this loading state and ignores further
 * clicks until resetLoading restores the label. The label is kept in the text field as well as on
 * the inner button, because loading blanks the button and only text remembers it. The listener is
 * stored through a ListenerProperty delegate, keyed by a Kotlin property reference.
 */
package com.fenlanor.platform.ui.button;

import app.util.ViewBinder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.testsdkapp.R;

import databinding.UiButtonLoadingBinding;


import kotlin.jvm.internal.MutablePropertyReference1Impl;


import delegates.ListenerProperty;

import kotlin.reflect.KProperty;

import styleable.TextFieldStyleable;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingButton extends ConstraintLayout implements View.OnClickListener {
    /**
     * Holds the single property reference that getListener and setListener pass to the delegate;
     * it is built once in the static block.
     */
    public static final KProperty<Object>[] listenerProperties;
    public final UiButtonLoadingBinding binding;
    public final ListenerProperty listenerDelegate;
    /**
     * True from a click until resetLoading; while it is true, onClick does nothing.
     */
    public boolean loading;
    /**
     * The label to restore after loading. It is never null and starts empty.
     */
    public String text;

    public interface ActionListener {
        void onAction(View view);
    }

    static {
        MutablePropertyReference1Impl listenerReference = new MutablePropertyReference1Impl(LoadingButton.class, "listener", "getListener()Lcom/fenlanor/platform/ui/button/LoadingButton$ActionListener;", 0);
        listenerProperties = new KProperty[]{listenerReference};
    }

    public LoadingButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Created with null, so clicks before setListener only start the loading state.
        this.listenerDelegate = new ListenerProperty((Object) null);
        this.text = "";
        LayoutInflater.from(context).inflate(R.layout.ui_button_loading, this);
        // Each required child is looked up in turn, and a missing one throws a
        // NullPointerException naming its resource id.
        int viewId = R.id.btnAction;
        Button button = (Button) ViewBinder.findChildViewById(this, viewId);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(viewId)));
        }
        viewId = R.id.lotLoading;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBinder.findChildViewById(this, viewId);
        if (lottieAnimationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(viewId)));
        }
        viewId = R.id.viewBlocker;
        View viewBlocker = ViewBinder.findChildViewById(this, viewId);
        if (viewBlocker != null) {
            // The binding is built only after all three children are found.
            this.binding = new UiButtonLoadingBinding(this, button, lottieAnimationView, viewBlocker);
            // -1 repeats the animation until it is cancelled.
            lottieAnimationView.setRepeatCount(-1);
            button.setOnClickListener(this);
            // The blocker and animation stay hidden until a click.
            viewBlocker.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.GONE);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, TextFieldStyleable.LOADING_BUTTON, 0, 0);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(s\u2026efStyleAttr, defStyleRes)");
            // Index 0 is the label and index 1 is a flag that makes the inner button wrap its
            // content (-2). A missing label becomes empty.
            String string = obtainStyledAttributes.getString(0);
            if (string == null) {
                string = "";
            }
            setText(string);
            if (obtainStyledAttributes.getBoolean(1, false)) {
                button.getLayoutParams().width = -2;
            }
            obtainStyledAttributes.recycle();
            // In the layout editor an empty label is replaced with placeholder text so the preview
            // shows something.
            if (isInEditMode() && getText().length() == 0) {
                setText("Button Text");
                return;
            }
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(viewId)));
    }

    /**
     * Call this after the listener's work finishes to allow another click. It does not call the
     * listener.
     */
    public final void resetLoading() {
        this.loading = false;
        LottieAnimationView lottieAnimationView = this.binding.lotLoading;
        // Cancel the running loading animation.
        lottieAnimationView.cancelAnimation();
        this.binding.viewBlocker.setVisibility(View.GONE);
        this.binding.lotLoading.setVisibility(View.GONE);
        // Restores the label that onClick blanked.
        this.binding.btnAction.setText(getText());
    }

    public final Button getBtnAction() {
        Button button = this.binding.btnAction;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnAction");
        return button;
    }

    public final ActionListener getListener() {
        return (ActionListener) this.listenerDelegate.getValue(listenerProperties[0]);
    }

    public final String getText() {
        return this.text;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A click while loading is dropped, so the listener runs once per loading cycle.
        if (this.loading || view == null) {
            return;
        }
        this.loading = true;
        // Only the inner button is blanked; text still holds the label.
        this.binding.btnAction.setText("");
        this.binding.viewBlocker.setVisibility(View.VISIBLE);
        this.binding.lotLoading.setVisibility(View.VISIBLE);
        this.binding.lotLoading.playAnimation();
        // The listener runs after the loading visuals are shown and receives the clicked inner
        // button, since only that button has this listener.
        ActionListener listener = getListener();
        if (listener != null) {
            listener.onAction(view);
        }
    }

    public final void setButtonBackgroundTint(ColorStateList color) {
        Intrinsics.checkNotNullParameter(color, "color");
        this.binding.btnAction.setBackgroundTintList(color);
    }

    public final void setListener(ActionListener actionListener) {
        this.listenerDelegate.setValue(listenerProperties[0], actionListener);
    }

    /**
     * Enables or disables only the inner button; the loading state is not changed.
     */
    public final void setLoadingButtonState(boolean enabled) {
        this.binding.btnAction.setEnabled(enabled);
    }

    @Override // android.view.View
    public void setTag(Object tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // The tag is stored on the inner button only, and this layout's own tag is left unchanged.
        this.binding.btnAction.setTag(tag);
    }

    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Both are updated, so resetLoading later restores this value.
        this.text = value;
        this.binding.btnAction.setText(value);
    }
}
