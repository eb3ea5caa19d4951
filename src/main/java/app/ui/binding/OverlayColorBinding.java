/*
 * Holds the colour dialog's views: a scroll view root, an info label, the colour text field and a
 * plain View, each stored once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlanor.platform.ui.inputs.TextFieldView;

/**
 * The views of dialog_overlay_color.
 */
public final class OverlayColorBinding {
    public final ScrollView root;
    public final TextView lblInfo;
    public final TextFieldView txtColor;
    public final View viewColor;

    public OverlayColorBinding(ScrollView root, TextView lblInfo, TextFieldView txtColor, View viewColor) {
        this.root = root;
        this.lblInfo = lblInfo;
        this.txtColor = txtColor;
        this.viewColor = viewColor;
    }
}
