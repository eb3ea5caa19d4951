package androidx.fragment.app;

// R8 outline: prefix, value and suffix concatenated.
public final class a_2 {
    public static String b(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
