// Stand-in name: hands on to kotlin.text.StringsKt (obfuscated name used by the decompiled code); mask arguments select Kotlin's default values.
package mc;

import java.util.List;

import kotlin.text.StringsKt;

public final class m_2 {
    private m_2() {}

    /** split(CharSequence, String[], ignoreCase, limit) with defaults; mask bit 2 = ignoreCase (false), bit 4 = limit (0). */
    public static List<String> A(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        if ((mask & 2) != 0) ignoreCase = false;
        if ((mask & 4) != 0) limit = 0;
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    /** substringBefore(String, char, missingDelimiterValue) with defaults; mask bit 2 = missing value (the string itself). */
    public static String E(String text, char delimiter, String missingDelimiterValue, int mask) {
        if ((mask & 2) != 0) missingDelimiterValue = text;
        return StringsKt.substringBefore(text, delimiter, missingDelimiterValue);
    }

    /** trim(CharSequence) */
    public static CharSequence F(CharSequence text) { return StringsKt.trim(text); }

    /** contains(CharSequence, CharSequence, ignoreCase) with defaults; mask bit 2 = ignoreCase (false). */
    public static boolean m(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) ignoreCase = false;
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** getLastIndex(CharSequence) */
    public static int n(CharSequence text) { return StringsKt.getLastIndex(text); }

    /** indexOf(CharSequence, char, startIndex, ignoreCase) with defaults; mask bit 2 = startIndex (0), bit 4 = ignoreCase (false). */
    public static int r(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) startIndex = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.indexOf(text, c, startIndex, ignoreCase);
    }

    /** split(CharSequence, char[], ignoreCase, limit) with defaults; mask bit 2 = ignoreCase (false), bit 4 = limit (0). */
    public static List<String> z(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask) {
        if ((mask & 2) != 0) ignoreCase = false;
        if ((mask & 4) != 0) limit = 0;
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }
}
