// Stand-in name: hands on to kotlin.text.StringsKt number parsing (obfuscated name used by the decompiled code).
package mc;

import kotlin.text.StringsKt;

public final class h_2 {
    private h_2() {}

    /** toDoubleOrNull(String) */
    public static Double d(String text) { return StringsKt.toDoubleOrNull(text); }

    /** toIntOrNull(String) */
    public static Integer e(String text) { return StringsKt.toIntOrNull(text); }
}
