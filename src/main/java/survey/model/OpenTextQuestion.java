package survey.model;

import com.brabelia.mobilesdk.ui.OpenTextAppearance;

import za.b_2;

/**
 * Adds an input box row, width and OpenTextAppearance to Question2.
 */
final public class OpenTextQuestion extends Question2 {
    @b_2("row")
    private long inputBoxRow;
    @b_2("width")
    private long inputBoxWidth;
    @b_2("a")
    private OpenTextAppearance appearance;

    public OpenTextAppearance getAppearance() {
        return appearance;
    }

}
