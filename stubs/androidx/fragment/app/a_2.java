// Stand-in name: R8 outline helper placed in this package by the shrinker (not an androidx API).
package androidx.fragment.app;

public final class a_2 {
    private a_2() {}

    public static String b(String a, int i, String b) { return a + i + b; }
}
