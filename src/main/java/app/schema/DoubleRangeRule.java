package app.schema;

import za.b_2;

/**
 * Bounds are boxed and may be null; each flag says whether its own bound value is allowed.
 */
public final class DoubleRangeRule extends FieldConstraint {

    @b_2(value = "max")
    private Double max;

    @b_2(value = "maxInc")
    private boolean maxInclusive;

    @b_2(value = "min")
    private Double min;

    @b_2(value = "minInc")
    private boolean minInclusive;

    public final Double getMax() {
        return max;
    }

    public final boolean isMaxInclusive() {
        return maxInclusive;
    }

    public final Double getMin() {
        return min;
    }

    public final boolean isMinInclusive() {
        return minInclusive;
    }
}
