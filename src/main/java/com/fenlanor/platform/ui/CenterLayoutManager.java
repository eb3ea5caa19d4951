/*
 * A horizontal, non-reversed LinearLayoutManager whose smooth scrolls stop with the target item
 * centered in the RecyclerView, not just brought into view. smoothScrollToPosition builds a new
 * CenterSmoothScroller on each call. That scroller overrides both the distance needed to fit the
 * item and the scroll speed.
 */
package com.fenlanor.platform.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CenterLayoutManager extends LinearLayoutManager {

    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Distance that puts the view's center on the box's center.
        @Override // androidx.recyclerview.widget.LinearSmoothScroller
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: a box from 0 to 1000 has center 500 and a view from 700 to 900 has center
            // 800, so the result is -300. Integer halving rounds toward zero for odd widths, and
            // snapPreference is ignored.
            return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
        }

        @Override // androidx.recyclerview.widget.LinearSmoothScroller
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            Intrinsics.checkNotNull(displayMetrics);
            // Milliseconds per pixel. At 160 dpi this gives 0.625, and denser screens give smaller
            // values, so a scroll over the same physical distance takes a similar time.
            return 100.0f / displayMetrics.densityDpi;
        }
    }

    protected CenterLayoutManager(Context context) {
        // Orientation 0 is horizontal, and false means items are not laid out in reverse.
        super(context, 0, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Intrinsics.checkNotNullParameter(state, "state");
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(context);
        // The target must be set before startSmoothScroll so the scroller knows which item to find
        // and stop on.
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }
}
