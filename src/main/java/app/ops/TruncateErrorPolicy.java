/*
 * Two truncation policies that Gson maps to "0" and "1"; the constructor drops its int.
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum TruncateErrorPolicy {
    @SerializedName("0")
    CONTINUE_AND_TRUNCATE(0),
    @SerializedName("1")
    ABORT(1);

    TruncateErrorPolicy(int value) {
    }
}
