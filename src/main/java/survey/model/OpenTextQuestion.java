/*
 * Question2 subtype for free text input, reading an input box row, an input box width and an
 * OpenTextAppearance from JSON; only the appearance has a getter.
 */
package survey.model;

import com.brabelia.mobilesdk.ui.OpenTextAppearance;

import com.google.gson.annotations.SerializedName;

final public class OpenTextQuestion extends Question2 {
    @SerializedName("row")
    private long inputBoxRow;
    @SerializedName("width")
    private long inputBoxWidth;
    @SerializedName("a")
    private OpenTextAppearance appearance;

    public OpenTextAppearance getAppearance() {
        return appearance;
    }

}
