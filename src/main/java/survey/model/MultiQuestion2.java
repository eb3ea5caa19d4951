package survey.model;

import com.brabelia.mobilesdk.ui.MultiAppearance;

import za.b_2;

/**
 * Adds only a MultiAppearance; masking and declarators come from Question2.
 */
final public class MultiQuestion2 extends Question2 {
    @b_2("a")
    private MultiAppearance appearance;

    public MultiAppearance getAppearance() {
        return appearance;
    }
}
