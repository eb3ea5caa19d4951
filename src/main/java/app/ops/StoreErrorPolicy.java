/*
 * Two store-failure policies that Gson maps to "0" and "1"; the int argument is not kept.
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum StoreErrorPolicy {
    @SerializedName("0")
    ABORT(0),
    @SerializedName("1")
    CONTINUE_WITHOUT_STORING(1);

    StoreErrorPolicy(int value) {
    }
}
