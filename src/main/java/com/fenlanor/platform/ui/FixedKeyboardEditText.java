/*
 * An EditText that shows the soft keyboard when its window regains focus, but only if a show was
 * requested through pendingKeyboardShow. Every window focus change checks the flag again. The flag
 * is cleared on the first check that finds window focus, even if this view is not focused, so each
 * request is used at most once.
 */
package com.fenlanor.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

public final class FixedKeyboardEditText extends AppCompatEditText {
    public static final int DEFAULT_VALUE = 0;
    public boolean pendingKeyboardShow;

    public FixedKeyboardEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentDescription("custom_edit_text");
    }

    public final void showKeyboardOnFocus() {
        if (hasWindowFocus() && this.pendingKeyboardShow) {
            if (isFocused()) {
                // Posted so the request runs after the current focus change is handled. Flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                post(() -> ((InputMethodManager) getContext().getSystemService("input_method")).showSoftInput(this, 1));
            }
            this.pendingKeyboardShow = false;
        }
    }

    @Override // android.view.View
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        showKeyboardOnFocus();
    }
}
