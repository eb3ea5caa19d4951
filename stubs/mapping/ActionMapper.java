// Stand-in name: the R8 enum-unboxing helper of the decompiled code (an unboxed enum value 1..n to its ordinal 0..n-1).
package mapping;

public final class ActionMapper {
    private ActionMapper() {}

    /** The stored raw value of an unboxed enum value: its ordinal. */
    public static int toRaw(int value) { return value - 1; }

    /** The ordinal 0..n-1 of an unboxed enum value 1..n. */
    public static int ordinal(int value) { return value - 1; }

    /** The unboxed values of an enum with n constants: 1..n. */
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) values[i] = i + 1;
        return values;
    }
}
