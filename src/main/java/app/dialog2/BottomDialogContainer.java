/*
 * Places the dialog as a bottom sheet: it spans the parent's width, wraps its content's height, is
 * pinned to the parent's bottom edge and gets a background colour with only its two top corners
 * rounded. Its height cap is the screen height less one container margin and the safe-area insets.
 * Both overrides read the application context from AppContextHolder and throw if it was never set.
 */
package app.dialog2;

import android.view.Gravity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.brabelia.testsdkapp.R;

import nc.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import app.graphics.ColorUtils;

@SuppressLint("ViewConstructor")
public final class BottomDialogContainer extends DefaultDialogContainer {
    public BottomDialogContainer(Context context, boolean cancelable, boolean animated) {
        super(checkContext(context), cancelable, animated);
    }

    private static Context checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public float calculateMaxHeight(float screenHeight, float safeAreaInsets) {
        // Example: screenHeight 2000, margin 48 and insets 120 give 2000 − 48 − 120 = 1832.
        Context context = AppContextHolder.applicationContext;
        if (context != null) {
            return (screenHeight - context.getResources().getDimension(R.dimen.dim_dialogContainerMargin)) - safeAreaInsets;
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    @Override
    public void attachToLayout(FrameLayout layout) {
        Context context = AppContextHolder.applicationContext;
        if (context != null) {
            int color = context.getColor(R.color.ds_background);
            setBackground(createBackground(color));
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            // The sheet sits at the bottom of the parent.
            layoutParams.gravity = Gravity.BOTTOM;
            layout.addView(this, layoutParams);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    // Only the top corners are rounded.
    @Override
    public Drawable createBackground(int color) {
        float radius = ColorUtils.dpToPx(16);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // first four values are nonzero.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f});
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }
}
