/*
 * Four page positions that Gson reads and writes as the strings "0" to "3"; the constructor
 * discards its int.
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum PagePosition {
    @SerializedName("0")
    START(0),
    @SerializedName("1")
    END(1),
    @SerializedName("2")
    NORMAL(2),
    @SerializedName("3")
    NONE(3);

    PagePosition(int value) {
    }
}
