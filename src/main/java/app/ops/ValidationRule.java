/*
 * Gson reads and writes validation rule kinds as the JSON strings "0" through "6".
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum ValidationRule {
    @SerializedName("0") REQUIRED(0),
    @SerializedName("1") RANGE(1),
    @SerializedName("2") XSS_SAFE(2),
    @SerializedName("3") NUMBER(3),
    @SerializedName("4") SCRIPT(4),
    @SerializedName("5") MULTI_ITEM_SELECTED(5),
    @SerializedName("6") SIZE(6);

    /**
     * Holds the same number as the constant's SerializedName, so code can compare rules
     * numerically.
     */
    public final int code;

    private ValidationRule(int code) {
        this.code = code;
    }
}
