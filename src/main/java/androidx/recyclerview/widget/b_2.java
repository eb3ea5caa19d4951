package androidx.recyclerview.widget;

// R8 outline: two strings joined by one character, e.g. ("a", ' ', "b") gives "a b".
public final class b_2 {
    public static String b(String first, char separator, String second) {
        return first + separator + second;
    }
}
