/*
 * Keeps the motion layout and navigation ribbon of the main screen; the nav host frame and offline
 * banner arguments are dropped. getRoot hands back the motion layout given as the first argument.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.fenlanor.platform.ui.banner.OfflineBannerView;
import com.fenlanor.platform.ui.nav.NavRibbon;

public final class MainLayoutBinding {

  public final MotionLayout motionLayout;
  public final NavRibbon navRibbon;

  public MainLayoutBinding(
    MotionLayout motionLayout,
    FrameLayout navHostFragment,
    NavRibbon navRibbon,
    OfflineBannerView offlineBanner
  ) {
    this.motionLayout = motionLayout;
    this.navRibbon = navRibbon;
  }

  public MotionLayout getRoot() {
    return motionLayout;
  }
}
