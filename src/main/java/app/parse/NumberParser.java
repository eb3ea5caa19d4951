package app.parse;

/** Number parsing that gives null instead of throwing for text that is not a number. */
public final class NumberParser {
    private NumberParser() {
    }

    public static Integer tryParseInt(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double tryParseDouble(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
