/*
 * Builds a padded row holding one SwitchCompat that fills the width. The switch's own text is the
 * title, setState checks or unchecks it, and setListener forwards each change together with
 * itemId.
 */
package toggle;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.brabelia.testsdkapp.R;

/**
 * Setting row with a switch; each change reports the row's id and the new state.
 */
public final class ToggleItem extends LinearLayout {
    public interface ToggleListener {
        void onToggleChanged(int id, boolean state);
    }

    public final int itemId;
    public final SwitchCompat toggle;

    public ToggleItem(Context context, int itemId) {
        super(context);
        this.itemId = itemId;
        int padding = (int) getResources().getDimension(R.dimen.dim_dialogPadding);
        // Half the dialog padding above and below, so 16 px gives 8, the same as in SettingItem.
        setPadding(padding, padding / 2, padding, padding / 2);
        toggle = new SwitchCompat(context);
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        toggle.setText(title);
    }

    /**
     * setChecked fires an attached listener when the state changes, so call it before setListener
     * to load a value without reporting it.
     */
    public void setState(boolean state) {
        toggle.setChecked(state);
    }

    public void setListener(ToggleListener listener) {
        // A null listener removes the change handler.
        toggle.setOnCheckedChangeListener(listener != null ? (b, checked) -> listener.onToggleChanged(itemId, checked) : null);
    }
}
