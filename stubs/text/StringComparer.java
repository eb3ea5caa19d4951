// Stand-in name: hands on to kotlin.text.StringsKt.equals (obfuscated facade name used by the decompiled code).
package text;

public final class StringComparer {
    private StringComparer() {}

    public static boolean equalsIgnoreCase(String first, String second, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(first, second, ignoreCase);
    }
}
