package app.ops;

import za.b_2;

public enum CompoundType {
    @b_2("0") NORMAL(0),
    @b_2("1") COMPOUND(1);

    /**
     * The constructor argument is discarded; only the annotation value keeps the number.
     */
    private CompoundType(int value) {}
}
