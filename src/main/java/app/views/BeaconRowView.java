/*
 * Builds the row in code: the constructor adds three weighted text fields and then the remove
 * button, so the children appear left to right in that order. The getters read the current field
 * texts, and setListener sends the button's click to a RemoveListener together with this row.
 */
package app.views;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenlanor.platform.ui.inputs.TextFieldView;

/**
 * One beacon region row of the beacon dialog (uuid, major, minor) with a button that removes it.
 */
public final class BeaconRowView extends LinearLayout {
    public interface RemoveListener {
        void onBeaconRemoved(BeaconRowView view);
    }

    public static final class Binding {
        public final TextFieldView txtKey;
        public final TextFieldView txtMajor;
        public final TextFieldView txtMinor;
        public final Button btnRemove;

        Binding(TextFieldView txtKey, TextFieldView txtMajor, TextFieldView txtMinor, Button btnRemove) {
            this.txtKey = txtKey;
            this.txtMajor = txtMajor;
            this.txtMinor = txtMinor;
            this.btnRemove = btnRemove;
        }
    }

    public final Binding binding;

    public BeaconRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Java evaluates the arguments left to right, and field() adds each view as it builds it.
        // So UUID, Major and Minor become children 0 to 2 before the button is added.
        binding = new Binding(field(context, "UUID", 2f), field(context, "Major", 1f), field(context, "Minor", 1f), new Button(context));
        binding.btnRemove.setText("-");
        binding.btnRemove.setContentDescription("Remove");
        addView(binding.btnRemove, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextFieldView field(Context context, String placeholder, float weight) {
        TextFieldView field = new TextFieldView(context, null, 0, 6);
        field.setPlaceholderText(placeholder);
        // A width of 0 with a weight shares out the spare width: after the wrap-content button
        // takes its width, UUID gets 2/4 and Major and Minor get 1/4 each.
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public String getUuid() {
        return binding.txtKey.getText();
    }

    public String getMajor() {
        return binding.txtMajor.getText();
    }

    public String getMinor() {
        return binding.txtMinor.getText();
    }

    public void setListener(RemoveListener listener) {
        // Passing null clears the click listener; the lambda captures this row, so the listener
        // learns which row to remove.
        binding.btnRemove.setOnClickListener(listener != null ? v -> listener.onBeaconRemoved(this) : null);
    }
}
