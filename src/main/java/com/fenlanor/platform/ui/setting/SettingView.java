/*
 * A ScrollView may hold only one direct child, so rows are added to an inner vertical LinearLayout
 * that it scrolls.
 */
package com.fenlanor.platform.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Scrolling list of setting rows, in the order they are added.
 */
public final class SettingView extends ScrollView {
    private final LinearLayout list;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addItem(View item) {
        // Rows stretch to the full width and wrap their content height.
        list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
