/*
 * Keeps the scroll view, switch and radio group of a layout; the icon and the two text views
 * passed to the constructor are not stored and cannot be reached through this object.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchBinding {
  public final ScrollView scrollView;
  public final SwitchCompat switchCompat;
  public final RadioGroup radioGroup;

  public SwitchBinding(ScrollView scrollViewParam, SwitchCompat switchCompatParam, ImageView iconParam,
                       RadioGroup radioGroupParam, TextView primaryButtonParam, TextView secondaryButtonParam) {
    this.scrollView = scrollViewParam;
    this.switchCompat = switchCompatParam;
    this.radioGroup = radioGroupParam;
  }
}
