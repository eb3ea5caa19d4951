// Stand-in name: R8 enum-unboxing helper (obfuscated name used by the decompiled code).
package ordinals;

public final class ActionMapper {
    private ActionMapper() {}

    /** The unboxed values of an enum with n constants: 1..n. */
    public static int[] createIntArray(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
