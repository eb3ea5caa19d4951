// Stand-in name: R8 outline helper placed in this package by the shrinker (not an androidx API).
package androidx.activity;

public final class b_2 {
    private b_2() {}

    public static StringBuilder a(String text) { return new StringBuilder(text); }
}
