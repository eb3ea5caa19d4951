// Stand-in name: the R8 outline of a three-part string concatenation.
package strings;

public final class StringUtils {
    private StringUtils() {}

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
