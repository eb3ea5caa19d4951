/*
 * A Gson-mapped constraint holding a fragment id read from "fid".
 */
package app.schema;

import com.google.gson.annotations.SerializedName;

public final class FragmentRule extends FieldConstraint {
    @SerializedName(value = "fid")
    private int fragmentId;
}
