/*
 * Builds a 56dp-wide vertical navigation rail from two stacked vertical LinearLayouts. addButton
 * places buttons in the top or bottom row and tags each with an integer id. Each button reports
 * clicks to onActionClick, which reads the id back from the tag and, for buttons whose type has
 * ordinal 0, highlights it through selectButton. It then tells the ActionListener held in
 * listenerDelegate.
 */
package com.fenlanor.platform.ui.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import delegates.ListenerProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import navbutton.NavButtonType;
import navbutton.NavRibbonButton;

import app.graphics.ColorUtils;

import java.util.Iterator;

public final class NavRibbon extends ConstraintLayout implements ImageButton.ActionListener {
  public interface ActionListener {
    void onSelected(int buttonId);
  }

  /**
   * Single property reference used as the key by getListener and setListener to reach the listener
   * in listenerDelegate.
   */
  public static final KProperty<Object>[] PROPERTIES;
  /**
   * Stays 0 until a selection finds a button whose tag matches; an id with no button leaves the
   * previous value.
   */
  public int selectedId;
  public final LinearLayout topRow;
  public final LinearLayout bottomRow;
  public final ListenerProperty listenerDelegate;

  static {
    KProperty[] properties = new KProperty[1];
    MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(NavRibbon.class, "listener",
        "getListener()Lcom/fenlanor/platform/ui/nav/NavRibbon$ActionListener;", 0);
    properties[0] = Reflection.mutableProperty1(reference);
    PROPERTIES = properties;
  }

  public NavRibbon(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.topRow = new LinearLayout(context);
    this.bottomRow = new LinearLayout(context);
    this.topRow.setId(View.generateViewId());
    this.topRow.setBackgroundResource(R.color.ds_altTertiary);
    this.topRow.setOrientation(LinearLayout.VERTICAL);
    this.bottomRow.setId(View.generateViewId());
    this.bottomRow.setBackgroundResource(R.color.ds_altTertiary);
    this.bottomRow.setOrientation(LinearLayout.VERTICAL);
    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ColorUtils.dp(56), 0);
    layoutParams.topToTop = 0;
    layoutParams.startToStart = 0;
    layoutParams.endToEnd = 0;
    // Height 0, with the top pinned to the parent and the bottom to the bottom row, lets the top
    // row fill whatever space the wrap-content bottom row leaves.
    layoutParams.bottomToTop = this.bottomRow.getId();
    this.addView(this.topRow, layoutParams);
    layoutParams = new ConstraintLayout.LayoutParams(ColorUtils.dp(56), ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.topToBottom = this.topRow.getId();
    layoutParams.startToStart = 0;
    layoutParams.endToEnd = 0;
    layoutParams.bottomToBottom = 0;
    this.addView(this.bottomRow, layoutParams);
    this.listenerDelegate = new ListenerProperty(null);
  }

  /**
   * Builds a 40dp button, tags it with the id so selection and clicks can recover it, and
   * registers the ribbon as its click listener. A null customBackgroundRes keeps the button's own
   * background.
   */
  public static void addButton(NavRibbon ribbon, int id, int iconRes, NavButtonType navButtonType, Integer customBackgroundRes, boolean isBottom, int defaultMask) {
    // Bit 0x10 of the mask puts the button in the top row.
    boolean bottom = (defaultMask & 0x10) != 0 ? false : isBottom;
    Context context = ribbon.getContext();
    NavRibbonButton button = new NavRibbonButton(context, navButtonType);
    button.setIcon(iconRes);
    if (customBackgroundRes != null) {
      button.setBackgroundResource(customBackgroundRes.intValue());
    }
    button.setButtonSize(ColorUtils.dp(40));
    button.setTag(Integer.valueOf(id));
    button.setListener(ribbon);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    if (bottom) {
      // The first bottom-row button gets a 24dp bottom margin and later ones 12dp. The top row
      // starts at 8dp and then 12dp, so three top buttons get top margins of 8, 12 and 12dp.
      layoutParams.bottomMargin = ColorUtils.dp(ribbon.bottomRow.getChildCount() == 0 ? 24 : 12);
      ribbon.bottomRow.addView(button, layoutParams);
    } else {
      layoutParams.topMargin = ColorUtils.dp(ribbon.topRow.getChildCount() == 0 ? 8 : 12);
      ribbon.topRow.addView(button, layoutParams);
    }
  }

  /** A top-row button with the type's own background. */
  public final void addButton(int id, int iconRes, NavButtonType navButtonType) {
    addButton(this, id, iconRes, navButtonType, null, false, 0);
  }

  public final void updateButtonState(int buttonId, NavRibbonButton button) {
    Object tag = button.getTag();
    // A button whose tag is not an Integer, or holds another id, is reset to the default colours.
    // A match gets the selected colours and becomes selectedId, so buttons sharing an id would all
    // show as selected.
    if (!(tag instanceof Integer) || buttonId != ((Integer) tag).intValue()) {
      button.setSelected(false);
      button.setButtonColor(NavRibbonButton.DEFAULT_BUTTON_COLOR);
      button.setIconColor(NavRibbonButton.DEFAULT_ICON_COLOR);
    } else {
      button.setSelected(true);
      button.setButtonColor(NavRibbonButton.SELECTED_BUTTON_COLOR);
      button.setIconColor(NavRibbonButton.SELECTED_ICON_COLOR);
      this.selectedId = buttonId;
    }
  }

  public final void selectButton(int buttonId) {
    // Both rows are walked so that every button but those with the chosen id is reset; children
    // that are not NavRibbonButtons are skipped.
    Iterator<View> iterator = ViewGroupKt.getChildren(topRow).iterator();
    while (iterator.hasNext()) {
      View view = iterator.next();
      NavRibbonButton button = view instanceof NavRibbonButton ? (NavRibbonButton) view : null;
      if (button != null) {
        this.updateButtonState(buttonId, button);
      }
    }

    iterator = ViewGroupKt.getChildren(bottomRow).iterator();
    while (iterator.hasNext()) {
      View view = iterator.next();
      NavRibbonButton button = view instanceof NavRibbonButton ? (NavRibbonButton) view : null;
      if (button != null) {
        this.updateButtonState(buttonId, button);
      }
    }
  }

  public final ActionListener getListener() {
    return (ActionListener) this.listenerDelegate.getValue(PROPERTIES[0]);
  }

  public final int getSelectedId() {
    return this.selectedId;
  }

  @Override
  public void onActionClick(ImageButton button) {
    NavRibbonButton navButton = button instanceof NavRibbonButton ? (NavRibbonButton) button : null;
    if (navButton == null) {
      return;
    }
    // addButton stored the tag as an Integer, so its string form parses back to the same id; a
    // non-numeric tag would make parseInt throw.
    int buttonId = Integer.parseInt(navButton.getTag().toString());
    // Only types with ordinal 0 move the highlight; buttons of other types still notify the
    // listener.
    if (navButton.getType().ordinal() == 0) {
      this.selectButton(buttonId);
    }

    // The listener is told after any highlight change, and not at all while none is set.
    ActionListener listener = this.getListener();
    if (listener != null) {
      listener.onSelected(buttonId);
    }
  }

  public final void setListener(ActionListener listener) {
    this.listenerDelegate.setValue(PROPERTIES[0], listener);
  }
}
