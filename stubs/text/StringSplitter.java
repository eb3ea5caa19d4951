// Stand-in name: hands on to kotlin.text.StringsKt (obfuscated facade name used by the decompiled code).
package text;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringSplitter {
    private StringSplitter() {}

    /** split(delimiters, ignoreCase = false, limit = 0) as the callers pass it (mask 6). */
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    public static CharSequence trim(CharSequence text) { return StringsKt.trim(text); }

    /** contains(other, ignoreCase = false) as the callers pass it (mask 2). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }
}
