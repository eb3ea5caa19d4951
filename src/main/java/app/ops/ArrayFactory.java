package app.ops;

import ordinals.ActionMapper;

public final class ArrayFactory {
    public static int[] createDefaultIntArray() {
        // The length argument is fixed at 7 for every call.
        return ActionMapper.createIntArray(7);
    }
}
