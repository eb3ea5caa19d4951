/*
 * A Gson-mapped field constraint that carries the decimal precision from "prec" and the scale from
 * "scale".
 */
package app.schema;

import com.google.gson.annotations.SerializedName;

public final class DecimalRule extends FieldConstraint {

    @SerializedName(value = "prec")
    private int precision;
    @SerializedName(value = "scale")
    private int scale;

    public final int getPrecision() {
        return precision;
    }

    public final int getScale() {
        return scale;
    }
}
