/*
 * A FrameLayout that inflates a search indicator layout and sets its Lottie processing animation
 * to loop forever in the app's icon color. The layout must contain both the search image and the
 * animation. If one is missing, the constructor throws a NullPointerException naming the first one
 * not found.
 */
package com.fenlanor.platform.ui;

import app.util.CommonUtils;
import app.util.ViewBinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.testsdkapp.R;

import nc.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SearchIndicatorView extends FrameLayout {
    public SearchIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.ui_search_indicator, this);
        int viewId = R.id.imgSearch;
        // viewId tracks the child being checked, so the error at the end names the missing one.
        // The search image is only checked for presence, not kept.
        if (((ImageView) ViewBinder.findChildViewById(this, R.id.imgSearch)) != null) {
            viewId = R.id.lotProcessing;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBinder.findChildViewById(this, R.id.lotProcessing);
            if (lottieAnimationView != null) {
                // -1 is LottieDrawable.INFINITE, so the animation repeats until stopped.
                lottieAnimationView.setRepeatCount(-1);
                Context applicationContext = AppContextHolder.applicationContext;
                if (applicationContext != null) {
                    CommonUtils.applyColor(lottieAnimationView, applicationContext.getColor(R.color.ds_icon));
                    // Success returns here; reaching the throw below means a child was missing.
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(viewId)));
    }
}
