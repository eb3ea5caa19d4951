/*
 * Display modes that Gson maps to and from the strings "0" to "7".
 */
package app.ops;

import com.google.gson.annotations.SerializedName;

public enum DisplayMode {
    @SerializedName("0")
    NORMAL(0),
    @SerializedName("1")
    HIDDEN(1),
    @SerializedName("2")
    BACKGROUND(2),
    @SerializedName("3")
    RECODED(3),
    @SerializedName("4")
    PANEL(4),
    @SerializedName("5")
    OPEN_TEXT_CODING(5),
    @SerializedName("6")
    RECODING(6),
    @SerializedName("7")
    PANEL_VISIBLE(7);

    /**
     * The number is discarded, so only the serialized names link a constant to its value.
     */
    DisplayMode(int i) {
    }
}
