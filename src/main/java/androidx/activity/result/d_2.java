package androidx.activity.result;

// R8 outlines: the declarator-type bits of a declarator's flags (1, 2, 4, 8, 16; 0x20 is the
// shared-store flag) and a two-part string concatenation.
public final class d_2 {
    public static final int a = 0x1F;

    public static String d(String first, Object second) {
        return first + second;
    }
}
