/*
 * Gson reads and writes item kinds as the JSON strings "0" through "5".
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum ItemType {
    @SerializedName("0") NORMAL(0),
    @SerializedName("1") STANDALONE(1),
    @SerializedName("2") GROUP_HEADER(2),
    @SerializedName("3") GROUP_ANSWER(3),
    @SerializedName("4") EXPANDABLE_ANSWER(4),
    @SerializedName("5") EXTERNAL_ANSWER(5);

    /**
     * Equals the digit in each constant's SerializedName, so code can compare numbers without
     * going through Gson.
     */
    public final int code;

    private ItemType(int code) {
        this.code = code;
    }
}
