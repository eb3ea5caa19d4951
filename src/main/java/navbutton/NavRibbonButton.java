/*
 * A ribbon image button that only records its behaviour type; the four colour constants give the
 * idle and selected colours of the button and its icon.
 */
package navbutton;

import android.content.Context;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import nc.AppContextHolder;

/**
 * An ImageButton of the NavRibbon; NavRibbon colours it by its selection state.
 */
public final class NavRibbonButton extends ImageButton {
    /**
     * Resolved once when the class loads, from AppContextHolder.applicationContext. If that is
     * still null then, class initialisation fails.
     */
    public static final int DEFAULT_BUTTON_COLOR = AppContextHolder.applicationContext.getColor(R.color.ds_transparent);
    public static final int DEFAULT_ICON_COLOR = AppContextHolder.applicationContext.getColor(R.color.ds_icon);
    public static final int SELECTED_BUTTON_COLOR = AppContextHolder.applicationContext.getColor(R.color.ds_primaryAccent);
    public static final int SELECTED_ICON_COLOR = AppContextHolder.applicationContext.getColor(R.color.ds_white);

    private final NavButtonType type;

    public NavRibbonButton(Context context, NavButtonType type) {
        // Null attributes: the button is built in code rather than inflated.
        super(context, null);
        this.type = type;
    }

    public NavButtonType getType() {
        return type;
    }
}
