/*
 * A horizontal bar whose title comes from the android:title attribute in layout XML, with an add
 * button at the end. The button stays hidden until setListener gives it a listener and hides again
 * when the listener is cleared.
 */
package com.brabelia.testsdkapp.fragments.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.testsdkapp.R;

/**
 * Screen title (android:title) with an add button that shows once a listener is set.
 */
public final class TitleBar extends LinearLayout {
    public interface ActionListener {
        void onTitleBarAction();
    }

    public final TextView lblTitle;
    public final Button btnAction;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) getResources().getDimension(R.dimen.dim_dialogPadding);
        // Full padding goes on the start side and half on the others; for a dimension of 16px this
        // gives 16, 8, 8, 8. The int cast drops any fraction.
        setPadding(padding, padding / 2, padding / 2, padding / 2);
        lblTitle = new TextView(context);
        lblTitle.setTextAppearance(R.style.DS_Typo_H5);
        // With a single requested attribute, its value is at index 0. If the XML sets no title,
        // getText returns null and the label is empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        lblTitle.setText(a.getText(0));
        // A TypedArray must be recycled after use.
        a.recycle();
        // Zero width with weight 1 lets the title take all the space the button leaves.
        addView(lblTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        btnAction = new Button(context);
        btnAction.setId(R.id.titleBar_btnAction);
        btnAction.setText("+");
        btnAction.setContentDescription("Add");
        btnAction.setVisibility(View.GONE);
        addView(btnAction, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(ActionListener listener) {
        // Visibility follows the listener, so the add button is never shown without a handler.
        btnAction.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        btnAction.setOnClickListener(listener != null ? v -> listener.onTitleBarAction() : null);
    }
}
