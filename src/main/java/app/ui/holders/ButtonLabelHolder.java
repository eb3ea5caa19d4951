/*
 * Keeps an ImageButton and its TextView label together for one item view; the view argument itself
 * is not stored.
 */
package app.ui.holders;

import android.view.View;
import android.widget.TextView;

import com.fenlanor.platform.ui.button.ImageButton;

public final class ButtonLabelHolder {
    public final ImageButton button;
    public final TextView label;

    public ButtonLabelHolder(View view, ImageButton imageButton, TextView textView) {
        this.button = imageButton;
        this.label = textView;
    }
}
