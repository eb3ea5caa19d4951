/*
 * A Gson-mapped constraint giving optional lower and upper double bounds, each with a flag that
 * says whether the bound itself is allowed.
 */
package app.schema;

import com.google.gson.annotations.SerializedName;

public final class DoubleRangeRule extends FieldConstraint {

    /**
     * The bounds are boxed, so a JSON key that is absent leaves them null, while the inclusive
     * flags default to false.
     */
    @SerializedName(value = "max")
    private Double max;

    @SerializedName(value = "maxInc")
    private boolean maxInclusive;

    @SerializedName(value = "min")
    private Double min;

    @SerializedName(value = "minInc")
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
