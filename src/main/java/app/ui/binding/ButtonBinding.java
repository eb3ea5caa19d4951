/*
 * Keeps only the loading button from a button layout; the root view, animation view and label
 * passed to the constructor are dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlanor.platform.ui.button.LoadingButton;

public final class ButtonBinding {
  public final LoadingButton button;

  public ButtonBinding(
      View rootParam,
      LoadingButton loadingButton,
      LottieAnimationView lottieView,
      TextView labelText
  ) {
    button = loadingButton;
  }
}
