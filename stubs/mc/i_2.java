// Stand-in name: hands on to kotlin.text.StringsKt (obfuscated name used by the decompiled code); mask arguments select Kotlin's default values.
package mc;

import kotlin.text.StringsKt;

public final class i_2 {
    private i_2() {}

    /** endsWith(String, String, ignoreCase) with defaults; mask bit 2 = ignoreCase default (false). */
    public static boolean g(String text, String suffix, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) ignoreCase = false;
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** equals(String, String, ignoreCase) */
    public static boolean h(String a, String b, boolean ignoreCase) { return StringsKt.equals(a, b, ignoreCase); }

    /** replace(String, String, String, ignoreCase) with defaults; mask bit 4 = ignoreCase default (false). */
    public static String k(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
