// Stand-in name: hands on to kotlin.text.StringsKt.contains (obfuscated facade name; mask 2 = ignoreCase left at its default).
package text;

public final class StringsHelper {
    private StringsHelper() {}

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }
}
