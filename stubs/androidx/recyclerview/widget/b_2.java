// Stand-in name: R8 outline helper placed in this package by the shrinker (not an androidx API).
package androidx.recyclerview.widget;

public final class b_2 {
    private b_2() {}

    public static String b(String a, char c, String b) { return a + c + b; }
}
