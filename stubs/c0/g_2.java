// Stand-in name: androidx.core.content.res.ResourcesCompat's typed-value cache (private in the library): a.
package c0;

import android.util.TypedValue;

public final class g_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
}
