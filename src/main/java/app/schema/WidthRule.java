/*
 * A Gson-mapped constraint holding a field width read from key "w".
 */
package app.schema;

import com.google.gson.annotations.SerializedName;

public final class WidthRule extends FieldConstraint {
    @SerializedName(value = "w")
    private int fieldWidth;

    public final int getFieldWidth() {
        return fieldWidth;
    }
}
