/*
 * A Gson-mapped numeric constraint with an exact value, a minimum, a maximum and a requirement
 * state. Negative numbers are treated as unset.
 */
package app.schema;

import app.ops.RequirementState;
import com.google.gson.annotations.SerializedName;

public final class NumberRule extends FieldConstraint {
    @SerializedName(value = "eq")
    private int equal;
    @SerializedName(value = "max")
    private int max;
    @SerializedName(value = "min")
    private int min;
    @SerializedName(value = "req")
    private RequirementState requiredType;

    public final int getEqual() {
        return equal;
    }

    /**
     * Any value from 0 upward counts as set.
     */
    public final boolean hasEqual() {
        return equal >= 0;
    }

    public final boolean isMaxRangeValid() {
        // The maximum counts only when it is non-negative and no set minimum is above it. For
        // example, min 5 and max 3 makes both ranges invalid, while min -1 and max 3 makes only
        // the maximum valid.
        return max >= 0 && !(min >= 0 && min > max);
    }

    public final int getMax() {
        return max;
    }

    /**
     * Mirrors isMaxRangeValid for the lower bound.
     */
    public final boolean isMinRangeValid() {
        return min >= 0 && !(max >= 0 && min > max);
    }

    public final int getMin() {
        return min;
    }

    public final RequirementState getRequiredType() {
        return requiredType;
    }
}
