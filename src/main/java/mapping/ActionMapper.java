package mapping;

/**
 * Helpers for enums that R8 turned into ints: a constant is its ordinal plus one, so 0 stays free
 * for null. ordinal and the code accessors give the ordinal back; values(n) lists 1..n.
 */
public final class ActionMapper {
    private ActionMapper() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static int toRaw(int value) {
        return ordinal(value);
    }

    public static int toCode(int value) {
        return ordinal(value);
    }

    public static int map(int value) {
        return ordinal(value);
    }

    public static int getValue(int value) {
        return ordinal(value);
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] createIntArray(int count) {
        return values(count);
    }

    public static boolean equal(int first, int second) {
        return first == second;
    }

    public static int hash(int value) {
        return ordinal(value);
    }
}
