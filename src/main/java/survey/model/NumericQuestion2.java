package survey.model;

import com.brabelia.mobilesdk.ui.NumericAppearance;

import za.b_2;

/**
 * Adds only a NumericAppearance; masking and declarators come from Question2.
 */
final public class NumericQuestion2 extends Question2 {
    @b_2("a")
    private NumericAppearance appearance;

    public NumericAppearance getAppearance() {
        return appearance;
    }
}
