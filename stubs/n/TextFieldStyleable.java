// Thin class: BaseInputField's styleable array under the name the code uses, handing on to the generated R.styleable.
package n;

import com.brabelia.testsdkapp.R;

public final class TextFieldStyleable {
    public static final int[] attrs = R.styleable.BaseInputField;
}
