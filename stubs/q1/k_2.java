// Stand-in name: androidx.work.Logger (obfuscated name used by the decompiled code): e = tagWithPrefix.
package q1;

public final class k_2 {
    private k_2() {}

    public static String e(String tag) {
        return androidx.work.Logger.tagWithPrefix(tag);
    }
}
