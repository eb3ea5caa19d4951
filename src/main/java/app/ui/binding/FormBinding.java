package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.dropdown.DropdownView;
import com.fenlanor.platform.ui.inputs.TextFieldView;
import com.google.android.material.datepicker.b_2;
import com.google.android.material.datepicker.f_2;

import app.styles.ColorUtils;
import app.theme.AttributeResolver;
import app.theme.ResourceColors;

/**
 * The fields are typed Object because the context constructor stores b_2.a results and a Paint in
 * them, not views.
 */
public final class FormBinding {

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
      this.scrollView = scrollViewParam;
      this.button = buttonParam;
      this.dropdown = dropdownParam;
      this.icon = iconParam;
      this.label = labelParam;
      this.firstField = firstFieldParam;
      this.secondField = secondFieldParam;
      this.thirdField = thirdFieldParam;
  }

  // Reads the item styles from the theme's resolved materialCalendarStyle.
  public FormBinding(Context context) {
    // The attribute indices read below refer to ColorUtils.MATERIAL_CALENDAR. Each field's index
    // must stay in step with that array. A missing attribute yields resource id 0.
    TypedArray typedArray = context.obtainStyledAttributes(
      AttributeResolver.resolveStyle(context,
        R.attr.materialCalendarStyle,
          f_2.class.getCanonicalName()),
        ColorUtils.MATERIAL_CALENDAR
    );

    // The indices are read out of field order: 3, 1, 2, 4, 6, 8, 7, 9. Renumbering any one of them
    // changes which style that field gets.
    this.scrollView = b_2.a(context,
      typedArray.getResourceId(
        3,
          0)
      );

    this.secondField = b_2.a(
        context,
        typedArray.getResourceId(
          1,
          0)
      );

    this.button = b_2.a(context,
        typedArray.getResourceId(
          2,
          0
        )
    );

    this.dropdown = b_2.a(
        context,
        typedArray.getResourceId(
      4,
          0
      )
    );

    ColorStateList borderColor = ResourceColors.getColorStateList(context, typedArray, 6);

    this.icon = b_2.a(
        context,
        typedArray.getResourceId(
          8,
          0
        )
    );

    this.label = b_2.a(
        context,
        typedArray.getResourceId(
          7,
          0
        )
    );

    this.firstField = b_2.a(
        context,
        typedArray.getResourceId(
          9,
          0
        )
    );

    Paint borderPaint = new Paint();
    // Only the default color is kept, so state-specific colors in the list are dropped.
    borderPaint.setColor(borderColor.getDefaultColor());

    // In this constructor thirdField holds a Paint, not a text field.
    this.thirdField = borderPaint;
    // Must stay after the last read from typedArray.
    typedArray.recycle();
  }
}
