// Stand-in name: R8 outline helpers placed in this package by the shrinker (not an androidx API).
package androidx.activity.result;

public final class d_2 {
    private d_2() {}

    /** Mask of the declarator flag bits 1/2/4/8/16 (answer kind). */
    public static final int a = 0x1F;

    public static String d(String a, String b) { return a + b; }
}
