/*
 * Question2 subtype adding a MultiAppearance, read from the JSON key "a".
 */
package survey.model;

import com.brabelia.mobilesdk.ui.MultiAppearance;

import com.google.gson.annotations.SerializedName;

final public class MultiQuestion2 extends Question2 {
    @SerializedName("a")
    private MultiAppearance appearance;

    public MultiAppearance getAppearance() {
        return appearance;
    }
}
