/*
 * Keeps the three text fields of an input group; the root view and reset button passed to the
 * constructor are not kept, so the reset button cannot be reached through this object.
 */
package app.ui.binding;

import android.view.View;

import com.fenlanor.platform.ui.button.ImageButton;
import com.fenlanor.platform.ui.inputs.TextFieldView;

public final class InputFieldsBinding {

  public final TextFieldView firstField;
  public final TextFieldView secondField;
  public final TextFieldView thirdField;

  public InputFieldsBinding(View rootViewParam, ImageButton resetButtonParam,
                            TextFieldView firstFieldParam, TextFieldView secondFieldParam,
                            TextFieldView thirdFieldParam) {
    this.firstField = firstFieldParam;
    this.secondField = secondFieldParam;
    this.thirdField = thirdFieldParam;
  }
}
