/*
 * Holds the banner's views with root typed as BannerView itself, so the binding points back to the
 * view that uses it. The constructor stores each reference once.
 */
package app.ui.holders;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.banner2.BannerView;
import com.fenlanor.platform.ui.button.ImageButton;

/** Views of ui_banner looked up by BannerView. */
public final class BannerBinding {
    public final BannerView root;
    public final ImageButton btnDetails;
    public final ImageView icon;
    public final ConstraintLayout banner;
    public final MotionLayout bannerLayout;
    public final TextView text;

    /**
     * MotionLayout extends ConstraintLayout, so a MotionLayout passed in the banner position still
     * compiles; keep the two in their declared order.
     */
    public BannerBinding(BannerView root, ImageButton btnDetails, ImageView icon, ConstraintLayout banner, MotionLayout bannerLayout, TextView text) {
        this.root = root;
        this.btnDetails = btnDetails;
        this.icon = icon;
        this.banner = banner;
        this.bannerLayout = bannerLayout;
        this.text = text;
    }
}
