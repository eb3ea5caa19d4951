package survey.model;

import com.brabelia.mobilesdk.ui.SingleAppearance;

import za.b_2;

final public class SingleQuestion2 extends Question2 {
    @b_2("a")
    private SingleAppearance appearance;

    public SingleAppearance getAppearance() {
        return appearance;
    }
}
