/*
 * The base of the Gson-mapped field constraints; it holds the rule type read from key "t", which
 * every subclass shares.
 */
package app.schema;

import app.ops.ValidationRule;
import com.google.gson.annotations.SerializedName;

public class FieldConstraint {

    @SerializedName(value = "t")
    private ValidationRule type;

    public final ValidationRule getType() {
        return type;
    }

}
