package app.graphics;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * Size and tint helpers for views built in code: dp values become pixels with the system
 * density, and icons take a colour resource as their tint.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int dp(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dp(dp);
    }

    public static void tint(ImageView view, int colorRes) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(view.getContext().getColor(colorRes)));
    }

    public static void applyTint(ImageView view, int colorRes) {
        tint(view, colorRes);
    }

    public static void applyColor(ImageView view, int colorRes) {
        tint(view, colorRes);
    }
}
