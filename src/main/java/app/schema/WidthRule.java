package app.schema;

import za.b_2;

/**
 * Holds a single width value, returned without any range check.
 */
public final class WidthRule extends FieldConstraint {
    @b_2(value = "w")
    private int fieldWidth;

    public final int getFieldWidth() {
        return fieldWidth;
    }
}
