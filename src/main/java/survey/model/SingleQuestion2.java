/*
 * Question2 subtype adding a SingleAppearance, read from the JSON key "a".
 */
package survey.model;

import com.brabelia.mobilesdk.ui.SingleAppearance;

import com.google.gson.annotations.SerializedName;

final public class SingleQuestion2 extends Question2 {
    @SerializedName("a")
    private SingleAppearance appearance;

    public SingleAppearance getAppearance() {
        return appearance;
    }
}
