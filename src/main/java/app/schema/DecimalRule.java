package app.schema;

import za.b_2;

/**
 * Precision and scale are returned exactly as read, with no range check.
 */
public final class DecimalRule extends FieldConstraint {

    @b_2(value = "prec")
    private int precision;
    @b_2(value = "scale")
    private int scale;

    public final int getPrecision() {
        return precision;
    }

    public final int getScale() {
        return scale;
    }
}
