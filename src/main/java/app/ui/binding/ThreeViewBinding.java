/*
 * Holds three views as Object fields in argument order; callers cast them back to View or narrower
 * types.
 */
package app.ui.binding;

import android.view.View;

public final class ThreeViewBinding {
  public final Object firstView;
  public final Object secondView;
  public final Object thirdView;

  public ThreeViewBinding(View firstViewParam, View secondViewParam, View thirdViewParam) {
    this.firstView = firstViewParam;
    this.secondView = secondViewParam;
    this.thirdView = thirdViewParam;
  }
}
