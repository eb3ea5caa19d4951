/*
 * Builds a vertical row of two TextViews, a bold title above a body, padded from the dialog
 * padding dimension. setTitle and setBody fill them, and setListener makes the whole row report
 * its itemId when clicked.
 */
package setting;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.testsdkapp.R;

/**
 * Setting row with a title and a body; a click reports the row's id.
 */
public class SettingItem extends LinearLayout {
    public interface SettingItemListener {
        void onItemClicked(int itemId);
    }

    public final int itemId;
    public final TextView lblTitle;
    public final TextView lblBody;

    public SettingItem(Context context, int itemId) {
        super(context);
        this.itemId = itemId;
        setOrientation(VERTICAL);
        int padding = (int) getResources().getDimension(R.dimen.dim_dialogPadding);
        // Vertical padding is half the horizontal one by integer division; a padding of 16 px
        // gives 16 left and right and 8 top and bottom, and 15 px would give 7.
        setPadding(padding, padding / 2, padding, padding / 2);
        lblTitle = new TextView(context);
        lblTitle.setTextAppearance(R.style.DS_Typo_Bold);
        addView(lblTitle);
        lblBody = new TextView(context);
        lblBody.setTextAppearance(R.style.DS_Typo_Body2);
        addView(lblBody);
    }

    /** Kotlin default-argument form: the icon and divider arguments are left at their defaults. */
    public SettingItem(Context context, int itemId, int icon, boolean divider, int mask) {
        this(context, itemId);
    }

    public void setTitle(String title) {
        lblTitle.setText(title);
    }

    public void setBody(String body) {
        lblBody.setText(body);
    }

    public void setListener(SettingItemListener listener) {
        // A null listener clears the click handler; otherwise the lambda passes the itemId fixed
        // at construction.
        setOnClickListener(listener != null ? v -> listener.onItemClicked(itemId) : null);
    }
}
