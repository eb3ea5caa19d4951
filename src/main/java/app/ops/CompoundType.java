/*
 * Gson reads and writes these constants as the JSON strings "0" and "1".
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum CompoundType {
    @SerializedName("0") NORMAL(0),
    @SerializedName("1") COMPOUND(1);

    private CompoundType(int value) {}
}
