/*
 * Gson reads and writes page flags as the JSON strings "0" through "5". The constants cover single
 * or multiple layout, progress bar begin and end, and back-button permission.
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum PageFlag {
    @SerializedName("0") MULTIPLE(0),
    @SerializedName("1") SINGLE(1),
    @SerializedName("2") PROGRESSBAR_BEGIN(2),
    @SerializedName("3") PROGRESSBAR_END(3),
    @SerializedName("4") NO_BACK_BUTTON(4),
    @SerializedName("5") ALLOW_BACK_BUTTON(5);

    private PageFlag(int value) {}
}
