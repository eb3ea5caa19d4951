package app.schema;

import app.ops.RequirementState;
import za.b_2;

public final class NumberRule extends FieldConstraint {
    @b_2(value = "eq")
    private int equal;
    @b_2(value = "max")
    private int max;
    @b_2(value = "min")
    private int min;
    @b_2(value = "req")
    private RequirementState requiredType;

    public final int getEqual() {
        return equal;
    }

    /**
     * A negative value means no exact value is set.
     */
    public final boolean hasEqual() {
        return equal >= 0;
    }

    /**
     * max counts only when set and not below a set min; min 5 with max 3 makes both checks false.
     */
    public final boolean isMaxRangeValid() {
        return max >= 0 && !(min >= 0 && min > max);
    }

    public final int getMax() {
        return max;
    }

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
