/*
 * A single key/value entry row, laid out horizontally: a key text field, a value text field and a
 * remove button. The Binding holds all three so the dialog can read the entered text and wire the
 * button. setListener connects the button to a RemoveListener, which is told which row was
 * clicked.
 */
package app.views;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenlanor.platform.ui.inputs.TextFieldView;

/**
 * One key/value row of the custom data dialog with a button that removes it.
 */
public final class CustomDataRowView extends LinearLayout {
    public interface RemoveListener {
        void onEntryRemoved(CustomDataRowView view);
    }

    public static final class Binding {
        public final TextFieldView txtKey;
        public final TextFieldView txtValue;
        public final Button btnRemove;

        Binding(TextFieldView txtKey, TextFieldView txtValue, Button btnRemove) {
            this.txtKey = txtKey;
            this.txtValue = txtValue;
            this.btnRemove = btnRemove;
        }
    }

    public final Binding binding;

    public CustomDataRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        TextFieldView key = new TextFieldView(context, null, 0, 6);
        key.setPlaceholderText("Key");
        // Zero width with weight 1 on both fields makes them split the width left after the button
        // equally.
        addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextFieldView value = new TextFieldView(context, null, 0, 6);
        value.setPlaceholderText("Value");
        addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button remove = new Button(context);
        remove.setText("-");
        remove.setContentDescription("Remove");
        addView(remove, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The binding is built last, once all three views exist and have been added to the row.
        binding = new Binding(key, value, remove);
    }

    public CharSequence getKey() {
        return binding.txtKey.getText();
    }

    public CharSequence getValue() {
        return binding.txtValue.getText();
    }

    public void setListener(RemoveListener listener) {
        // The lambda passes this row, so one listener can serve many rows and remove the right
        // one; passing null clears the click handler.
        binding.btnRemove.setOnClickListener(listener != null ? v -> listener.onEntryRemoved(this) : null);
    }
}
