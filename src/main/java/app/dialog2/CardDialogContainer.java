/*
 * Builds a rounded card dialog that fills the parent's height and takes its width, gravity and
 * margin from its size, alignment and margin settings. populateLayout adds the card to the given
 * FrameLayout first. Then, only when a listener is set, it asks the listener for header, content
 * and footer views and stacks them vertically, with the content taking the leftover height.
 * resetState does nothing here.
 */
package app.dialog2;

import android.view.Gravity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brabelia.testsdkapp.R;

import kotlin.jvm.internal.Intrinsics;
import nc.AppContextHolder;
import mapping.ActionMapper;
import app.graphics.ColorUtils;

@SuppressLint("ViewConstructor")
public final class CardDialogContainer extends BaseDialogContainer {
    /**
     * These fields are fixed at construction and read by populateLayout.
     */
    public final int alignment;
    public final boolean hasMargin;
    public final int size;

    private static Context checkArgs(Context context, int alignment, int size) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        Intrinsics.checkNotNullParameter(size, "size");
        return context;
    }

    @Override
    public void populateLayout(FrameLayout layout) {
        int width;
        setOrientation(LinearLayout.VERTICAL);
        Context context = AppContextHolder.applicationContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        int color = context.getColor(R.color.ds_background);
        float radius = ColorUtils.dpToPx(16);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        setBackground(gradientDrawable);
        // Clipping to the outline of the rounded background keeps child views inside the rounded
        // corners.
        setClipToOutline(true);
        // Ordinal 0 picks the small width dimension and 1 the medium one; any other value leaves
        // -1, which fills the parent's width.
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
            default:
                width = -1;
                break;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, -1);
        // Ordinal 0 centres the card vertically at the start edge, 1 centres it both ways and 2 at
        // the end edge; any other value keeps FrameLayout's default top-start placement.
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
        // The same margin dimension goes on all four sides, so the card is inset from every parent
        // edge.
        if (this.hasMargin) {
            Context context4 = AppContextHolder.applicationContext;
            if (context4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            int dimension = (int) context4.getResources().getDimension(R.dimen.dim_dialogContainerMargin);
            layoutParams.setMargins(dimension, dimension, dimension, dimension);
        }
        // The card is attached before the null-listener check, so without a listener it still
        // shows as an empty rounded card.
        layout.addView(this, layoutParams);
        BaseDialogContainer.DialogContainerListener listener = getListener();
        if (listener == null) {
            return;
        }
        // Each section is stored through its setter before it is read back, since the getter
        // throws while the field is null.
        setHeaderView(listener.createHeaderView());
        addView(getHeaderView(), new LinearLayout.LayoutParams(-1, -2));
        setContentView(listener.createContentView());
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
        // Weight 1 gives the content the height left after the header and footer have wrapped
        // their own content.
        layoutParams2.weight = 1.0f;
        addView(getContentView(), layoutParams2);
        setFooterView(listener.createFooterView());
        addView(getFooterView(), new LinearLayout.LayoutParams(-1, -2));
    }

    @Override
    public void resetState() {
    }

    /**
     * Example: defaults 8 with hasMargin false still yields a margin, while defaults 0 keeps
     * hasMargin as passed.
     */
    public CardDialogContainer(Context context, int alignment, int size, boolean hasMargin, int defaults) {
        super(checkArgs(context, alignment, size));
        boolean margin;
        // Bit 8 of the defaults mask means the margin was not given and defaults to true.
        margin = (defaults & 8) != 0 ? true : hasMargin;
        this.alignment = alignment;
        this.size = size;
        this.hasMargin = margin;
    }
}
