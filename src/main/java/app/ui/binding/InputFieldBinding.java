/*
 * Stores the input field's views for BaseInputField. root is typed as a plain View and layRoot as
 * a MotionLayout, and the two are kept as separate fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * The views of ui_input that BaseInputField binds.
 */
public final class InputFieldBinding {
    public final View root;
    public final ImageView imgIcon;
    public final FrameLayout layBackground;
    public final FrameLayout layContent;
    public final MotionLayout layRoot;
    public final TextView lblPlaceholder;

    /**
     * layBackground and layContent are both FrameLayouts, so the compiler does not check their
     * argument order.
     */
    public InputFieldBinding(View root, ImageView imgIcon, FrameLayout layBackground, FrameLayout layContent, MotionLayout layRoot, TextView lblPlaceholder) {
        this.root = root;
        this.imgIcon = imgIcon;
        this.layBackground = layBackground;
        this.layContent = layContent;
        this.layRoot = layRoot;
        this.lblPlaceholder = lblPlaceholder;
    }
}
