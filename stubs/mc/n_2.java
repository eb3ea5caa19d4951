// Stand-in name: hands on to kotlin.text.StringsKt.dropLast (obfuscated name used by the decompiled code).
package mc;

import kotlin.text.StringsKt;

public final class n_2 {
    private n_2() {}

    /** dropLast(String, int) */
    public static String G(String text, int count) { return StringsKt.dropLast(text, count); }
}
