/*
 * Value kinds Gson maps from the strings "0", "1" and "2"; the constructor's number is discarded.
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum ValueType {
    @SerializedName("0")
    UNKNOWN(0),
    @SerializedName("1")
    STRING(1),
    @SerializedName("2")
    SCRIPT(2);

    ValueType(int i) {
    }
}
