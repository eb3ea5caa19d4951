/*
 * Holds the eight views of a form with a dropdown and three text fields.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlanor.platform.ui.dropdown.DropdownView;
import com.fenlanor.platform.ui.inputs.TextFieldView;

/**
 * Views of dialog_company_add, typed Object.
 */
public final class FormBinding {

  /**
   * Fields are Object, so callers must cast back to the constructor's parameter types; casting a
   * field to any other view type throws ClassCastException.
   */
  public final Object scrollView;
  public final Object button;
  public final Object dropdown;
  public final Object icon;
  public final Object label;
  public final Object firstField;
  public final Object secondField;
  public final Object thirdField;

  public FormBinding(
      ScrollView scrollViewParam,
      Button buttonParam,
      DropdownView dropdownParam,
      ImageView iconParam,
      TextView labelParam,
      TextFieldView firstFieldParam,
      TextFieldView secondFieldParam,
      TextFieldView thirdFieldParam
  ) {
      // Fields are assigned in parameter order, so swapping two same-typed arguments such as the
      // text fields goes unnoticed.
      this.scrollView = scrollViewParam;
      this.button = buttonParam;
      this.dropdown = dropdownParam;
      this.icon = iconParam;
      this.label = labelParam;
      this.firstField = firstFieldParam;
      this.secondField = secondFieldParam;
      this.thirdField = thirdFieldParam;
  }
}
