/*
 * Places the dialog as a rounded panel of fixed or full width that wraps its content's height,
 * aligned to the start, centre or end of the parent with equal start and end margins. The size and
 * alignment given to the constructor choose the width and gravity when attachToLayout adds the
 * view to the given FrameLayout. Every resource lookup goes through AppContextHolder's application
 * context and throws if it was never set.
 */
package app.dialog2;

import android.view.Gravity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.brabelia.testsdkapp.R;

import kotlin.jvm.internal.Intrinsics;
import nc.AppContextHolder;
import mapping.ActionMapper;
import app.graphics.ColorUtils;

@SuppressLint("ViewConstructor")
public final class SideDialogContainer extends DefaultDialogContainer {
    /**
     * attachToLayout passes both values to ActionMapper.ordinal to pick the width and the gravity.
     */
    public final int alignment;
    public final int size;

    private static Context checkArgs(Context context, int alignment, int size) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        Intrinsics.checkNotNullParameter(size, "size");
        return context;
    }

    public SideDialogContainer(Context context, boolean cancelable, boolean animated, int alignment, int size) {
        super(checkArgs(context, alignment, size), cancelable, animated);
        this.alignment = alignment;
        this.size = size;
    }

    @Override
    public void attachToLayout(FrameLayout layout) {
        int width = -1;
        float radius = ColorUtils.dpToPx(16);
        Context context = AppContextHolder.applicationContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        int color = context.getColor(R.color.ds_background);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // All four corners share the same radius, unlike the bottom sheet, which rounds only its
        // top corners.
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        setBackground(gradientDrawable);
        // Small and medium sizes use fixed widths; any other size fills the parent.
        switch (ActionMapper.ordinal(this.size)) {
            case 0:
                Context context2 = AppContextHolder.applicationContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                width = (int) context2.getResources().getDimension(R.dimen.dim_dialogContainerWidthSmall);
                break;
            case 1:
                Context context3 = AppContextHolder.applicationContext;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                width = (int) context3.getResources().getDimension(R.dimen.dim_dialogContainerWidthMedium);
                break;
        }
        // -2 keeps the height at WRAP_CONTENT, so the panel is as tall as its content rather than
        // the parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, -2);
        // Ordinal 0 sits at the start edge, 1 in the centre and 2 at the end, each vertically
        // centred; other values leave FrameLayout's default top-start gravity.
        switch (ActionMapper.ordinal(this.alignment)) {
            case 0:
                layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                layoutParams.gravity = Gravity.CENTER;
                break;
            case 2:
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
        }
        Context context4 = AppContextHolder.applicationContext;
        if (context4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        // Only the start and end margins are set, both from the same dimension, so top and bottom
        // stay zero.
        layoutParams.setMarginEnd((int) context4.getResources().getDimension(R.dimen.dim_dialogContainerMargin));
        Context context5 = AppContextHolder.applicationContext;
        if (context5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        layoutParams.setMarginStart((int) context5.getResources().getDimension(R.dimen.dim_dialogContainerMargin));
        // Nothing is added inside the panel here; only the panel itself joins the layout.
        layout.addView(this, layoutParams);
    }
}
