package setting;

import android.content.Context;

/**
 * Setting row that only shows a value.
 */
public final class InfoItem extends SettingItem {
    public InfoItem(Context context, int itemId, String title, String value) {
        super(context, itemId);
        setTitle(title);
        setBody(value);
    }
}
