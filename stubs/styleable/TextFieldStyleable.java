// Thin class: the widgets' styleable arrays under the name the code uses, handing on to the generated R.styleable.
package styleable;

import com.brabelia.testsdkapp.R;

public final class TextFieldStyleable {
    public static final int[] attrs = R.styleable.TextFieldView;
    public static final int[] imageButton = R.styleable.ImageButton;
    public static final int[] LOADING_BUTTON = R.styleable.LoadingButton;
    public static final int[] RADIO_IMAGE_VIEW = R.styleable.RadioImageView;
    public static final int[] badgeView = R.styleable.BadgeView;
    public static final int[] dropdownView = R.styleable.DropdownView;
}
