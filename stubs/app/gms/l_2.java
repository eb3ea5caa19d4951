// Stand-in for Play-services common.internal.Objects (not served here): null-safe equality.
package app.gms;

public final class l_2 {
    private l_2() {}

    public static boolean a(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }
}
