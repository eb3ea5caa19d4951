package androidx.activity;

// R8 outline: a StringBuilder started with the given text.
public final class b_2 {
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
