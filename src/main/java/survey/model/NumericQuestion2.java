/*
 * Question2 subtype adding a NumericAppearance, read from the JSON key "a".
 */
package survey.model;

import com.brabelia.mobilesdk.ui.NumericAppearance;

import com.google.gson.annotations.SerializedName;

final public class NumericQuestion2 extends Question2 {
    @SerializedName("a")
    private NumericAppearance appearance;

    public NumericAppearance getAppearance() {
        return appearance;
    }
}
