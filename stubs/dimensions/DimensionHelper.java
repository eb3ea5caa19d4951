// Stand-in name: the dp-to-pixel helper of the decompiled code (display density of the running system).
package dimensions;

import android.content.res.Resources;

public final class DimensionHelper {
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
