/*
 * Three policies for save failures that Gson reads from "0" to "2"; the constructor ignores its
 * int.
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum SaveErrorPolicy {
    @SerializedName("0")
    CONTINUE_WITHOUT_STORING(0),
    @SerializedName("1")
    CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT(1),
    @SerializedName("2")
    ABORT(2);

    SaveErrorPolicy(int value) {
    }
}
