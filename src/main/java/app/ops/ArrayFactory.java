/*
 * Returns the int array that ActionMapper.createIntArray builds for the fixed argument 7.
 */
package app.ops;

import mapping.ActionMapper;

public final class ArrayFactory {
    public static int[] createDefaultIntArray() {
        return ActionMapper.createIntArray(7);
    }
}
