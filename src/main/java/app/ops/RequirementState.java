/*
 * Gson reads and writes requirement states as the JSON strings "0", "1" and "2". BLANK is a state
 * of its own, separate from NOT_REQUIRED.
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum RequirementState {
    @SerializedName("0") BLANK(0),
    @SerializedName("1") REQUIRED(1),
    @SerializedName("2") NOT_REQUIRED(2);

    private RequirementState(int value) {}
}
