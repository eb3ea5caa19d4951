package app.schema;

import app.ops.ValidationRule;
import za.b_2;

/**
 * Base of every field rule; holds the rule type shared by all subclasses.
 */
public class FieldConstraint {

    @b_2(value = "t")
    private ValidationRule type;

    public final ValidationRule getType() {
        return type;
    }

}
