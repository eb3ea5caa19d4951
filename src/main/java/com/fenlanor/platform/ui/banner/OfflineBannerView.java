/*
 * A banner filled by one TextView that shows the network-unavailable message in white on the
 * secondary base color. The colors and the string come from the application context in
 * AppContextHolder, not from the constructor's context, so that holder must be set before the view
 * is built. Each read checks the holder again and throws if it is null.
 */
package com.fenlanor.platform.ui.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.testsdkapp.R;

import app.graphics.ColorUtils;

import nc.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("SetTextI18n")
public final class OfflineBannerView extends ConstraintLayout {
    public OfflineBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        TextView textView = new TextView(context);
        Context context2 = AppContextHolder.applicationContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        setBackgroundColor(context2.getColor(R.color.ds_baseSecondary));
        Context context3 = AppContextHolder.applicationContext;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        String string = context3.getResources().getString(R.string.error_network_unavailable_message);
        Intrinsics.checkNotNullExpressionValue(string, "PlatformContext.applicat\u2026.resources.getString(res)");
        textView.setText(string);
        // A text appearance can set its own color, so it is applied before setTextColor to let the
        // explicit white win.
        textView.setTextAppearance(R.style.DS_Typo_Body2);
        Context context4 = AppContextHolder.applicationContext;
        if (context4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        textView.setTextColor(context4.getColor(R.color.ds_white));
        // Width 0 means match constraints, so with start and end constrained the text spans the
        // banner between its margins. -2 is wrap_content height.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -2);
        // Margins are 16dp on each side, 2dp above and 4dp below, converted to pixels.
        layoutParams.setMargins(ColorUtils.dpToPx(16), ColorUtils.dpToPx(2), ColorUtils.dpToPx(16), ColorUtils.dpToPx(4));
        // Constrain the text to all four edges of this banner.
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(textView, layoutParams);
    }
}
