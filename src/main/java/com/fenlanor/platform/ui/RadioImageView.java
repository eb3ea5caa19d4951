/*
 * A FrameLayout holding one centered icon that switches between a selected and an unselected
 * drawable and tint. An XML attribute picks a SelectionMode, setType maps that mode to a pair of
 * drawables, and setSelected records the choice in state and redraws the icon. isSelected reads
 * state rather than the View's own selected flag; 1 means selected and 2 unselected.
 */
package com.fenlanor.platform.ui;

import android.view.Gravity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brabelia.testsdkapp.R;

import app.graphics.ColorUtils;

import styleable.TextFieldStyleable;

import nc.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import model.SelectionMode;

public final class RadioImageView extends FrameLayout {
    public final ImageView iconView;
    public int selectedIcon;
    public int unselectedIcon;
    public SelectionMode type = SelectionMode.RADIO;
    /**
     * 2 is the same unselected value that setSelected(false) writes.
     */
    public int state = 2;

    public RadioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        SelectionMode matchedMode;
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, TextFieldStyleable.RADIO_IMAGE_VIEW, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(s\u2026efStyleAttr, defStyleRes)");
        // Reads index 0 of the RADIO_IMAGE_VIEW attribute set; a missing attribute reads as 0.
        int attrValue = obtainStyledAttributes.getInt(0, 0);
        SelectionMode[] values = SelectionMode.values();
        int length = values.length;
        int index = 0;
        // Linear search for the mode whose attrValue equals the attribute. If none matches,
        // matchedMode stays null and checkNotNull throws, so the XML must use a defined value.
        while (true) {
            if (index >= length) {
                matchedMode = null;
                break;
            }
            matchedMode = values[index];
            if (matchedMode.attrValue == attrValue) {
                break;
            }
            index++;
        }
        Intrinsics.checkNotNull(matchedMode);
        this.type = matchedMode;
        obtainStyledAttributes.recycle();
        // Runs before iconView is assigned, so setType sees a null field and only sets the
        // drawables, without redrawing.
        setType(this.type);
        this.iconView = new ImageView(context);
        Context applicationContext = AppContextHolder.applicationContext;
        if (applicationContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        // The icon size comes from the application context in AppContextHolder, which must be set
        // before this view is built, or construction throws.
        int dimension = (int) applicationContext.getResources().getDimension(R.dimen.dim_iconSize);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimension, dimension);
        layoutParams.gravity = Gravity.CENTER;
        addView(this.iconView, layoutParams);
        // Applies the unselected drawable and tint now that iconView exists.
        setSelected(false);
    }

    @Override // android.view.View
    public boolean isSelected() {
        return this.state == 1;
    }

    @Override // android.view.View
    public void setSelected(boolean selected) {
        if (selected) {
            this.state = 1;
            ColorUtils.tint(this.iconView, R.color.ds_primaryAccent);
            this.iconView.setImageResource(this.selectedIcon);
            return;
        }
        this.state = 2;
        ColorUtils.tint(this.iconView, R.color.ds_icon);
        this.iconView.setImageResource(this.unselectedIcon);
    }

    public final void setType(SelectionMode type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        int ordinal = type.ordinal();
        // Ordinal 0 gets radio drawables and ordinal 1 gets checkbox drawables. Any other mode
        // returns early: type is already updated, but the previous drawables stay and nothing is
        // redrawn.
        if (ordinal == 0) {
            this.selectedIcon = R.drawable.ic_baseline_radio_button_checked_24;
            this.unselectedIcon = R.drawable.ic_baseline_radio_button_unchecked_24;
        } else {
            if (ordinal != 1) {
                return;
            }
            this.selectedIcon = R.drawable.ic_baseline_check_box_24;
            this.unselectedIcon = R.drawable.ic_baseline_check_box_outline_blank_24;
        }
        // iconView is null only during the constructor's first call. Otherwise the current state
        // is applied again so the new drawables show at once.
        if (this.iconView != null) {
            setSelected(isSelected());
        }
    }
}
