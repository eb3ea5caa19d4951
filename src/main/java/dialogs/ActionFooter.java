/*
 * Shows a dialog's action buttons as one horizontal row inside a frame, and reports which action
 * was tapped. Callers queue actions with addAction, then call rebuildButtons to turn the queued
 * list into Button views. Each button carries its action id as a tag, and onClick hands that id to
 * whatever listener is currently set. The constructor and every styling step read
 * AppContextHolder.applicationContext, which must already be set, or they throw.
 */
package dialogs;

import android.view.Gravity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import nc.AppContextHolder;

import com.brabelia.testsdkapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import delegates.ListenerProperty;
import app.graphics.ColorUtils;

@SuppressLint(value={"ViewConstructor"})
public final class ActionFooter
extends FrameLayout
implements View.OnClickListener {

    // Holds the single reference to the "listener" property, used as the key whenever
    // listenerHolder is read or written.
    public static final KProperty<Object>[] delegatedProperties;
    // When true, buttons are built in code with a fixed 40dp height and explicit colours;
    // otherwise they are inflated from layouts and sized to their content.
    public final boolean filled;
    public final LinearLayout buttonRow;
    // Kept in the order of addAction calls; rebuildButtons reverses that order on screen.
    public List<DialogAction> actions;
    public final ListenerProperty listenerHolder;

    public ActionFooter(Context context, boolean filled) {
        super(context);
        Intrinsics.checkNotNullParameter((Object)context, "context");
        this.filled = filled;
        this.actions = new ArrayList<DialogAction>();
        this.buttonRow = new LinearLayout(context);
        this.listenerHolder = new ListenerProperty(null);
        this.buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // Buttons gather at the end edge.
        this.buttonRow.setGravity(Gravity.END);
        // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2), with a 32dp top margin; the
        // end and bottom margins come from the dialog padding dimension.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = ColorUtils.dp(32);
        // Without an application context this throws, and the button row is never attached; it is
        // added only on the success path.
        Context appContext = AppContextHolder.applicationContext;
        if (appContext != null) {
            layoutParams.setMarginEnd((int)appContext.getResources().getDimension(R.dimen.dim_dialogPadding));
            appContext = AppContextHolder.applicationContext;
            if (appContext != null) {
                layoutParams.bottomMargin = (int)appContext.getResources().getDimension(R.dimen.dim_dialogPadding);
                this.addView(this.buttonRow, (ViewGroup.LayoutParams)layoutParams);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    // Clears the row first, so repeated calls rebuild from the current actions rather than adding
    // duplicate buttons; addAction alone never touches the views.
    public final void rebuildButtons() {
        this.buttonRow.removeAllViews();
        for (DialogAction dialogAction : this.actions) {
            int colorRes;
            Button button;
            int height;
            Context context;
            if (this.filled) {
                height = ColorUtils.dp(40);
                boolean primary = dialogAction.primary;
                Button filledButton = new Button(this.getContext());
                filledButton.setTextAppearance(R.style.DS_Typo_Bold);
                Context appContext = AppContextHolder.applicationContext;
                if (appContext != null) {
                    float textSize = appContext.getResources().getDimension(R.dimen.typo_button);
                    context = AppContextHolder.applicationContext;
                    if (context != null) {
                        // getDimension returns pixels, and dividing by density scales that back
                        // before setTextSize; for example 28px at density 2.0 gives 14.
                        filledButton.setTextSize(textSize / context.getResources().getDisplayMetrics().density);
                        filledButton.setAllCaps(true);
                        // A primary filled button gets an accent background with
                        // background-coloured text, while a secondary one gets a
                        // background-coloured fill with base text.
                        if (primary) {
                            Context colorContext = AppContextHolder.applicationContext;
                            if (colorContext != null) {
                                filledButton.setBackgroundColor(colorContext.getColor(R.color.ds_primaryAccent));
                                colorContext = AppContextHolder.applicationContext;
                                if (colorContext != null) {
                                    filledButton.setTextColor(colorContext.getColor(R.color.ds_background));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                                throw null;
                            }
                        } else {
                            Context colorContext = AppContextHolder.applicationContext;
                            if (colorContext != null) {
                                filledButton.setBackgroundColor(colorContext.getColor(R.color.ds_background));
                                colorContext = AppContextHolder.applicationContext;
                                if (colorContext != null) {
                                    filledButton.setTextColor(colorContext.getColor(R.color.ds_basePrimary));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                                throw null;
                            }
                        }
                        button = filledButton;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
            } else {
                // -2 is WRAP_CONTENT; primary actions use the contained layout and others the text
                // layout, and the cast needs each layout's root view to be a Button.
                height = -2;
                if (dialogAction.primary) {
                    View view = LayoutInflater.from(this.getContext()).inflate(R.layout.wrapper_button_contained, null, false);
                    Objects.requireNonNull(view, "rootView");
                    button = (Button)view;
                } else {
                    View view = LayoutInflater.from(this.getContext()).inflate(R.layout.wrapper_button_text, null, false);
                    Objects.requireNonNull(view, "rootView");
                    button = (Button)view;
                }
            }
            // Danger actions take the danger colour in place of the accent colour.
            if (dialogAction.danger) {
                colorRes = R.color.ds_danger;
            } else {
                colorRes = R.color.ds_primaryAccent;
            }
            // A primary button gets this colour as its background tint, and any other button gets
            // it as its text colour; for a secondary filled button this replaces the base text
            // colour set above.
            if (dialogAction.primary) {
                Context tintContext = AppContextHolder.applicationContext;
                if (tintContext != null) {
                    button.setBackgroundTintList(ColorStateList.valueOf(tintContext.getColor(colorRes)));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
            } else {
                context = AppContextHolder.applicationContext;
                if (context != null) {
                    button.setTextColor(context.getColor(colorRes));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
            }
            // The id is boxed into an Integer here, which is the only tag type onClick acts on.
            button.setTag((Object)dialogAction.actionId);
            button.setText((CharSequence)dialogAction.title);
            button.setOnClickListener((View.OnClickListener)this);
            // Width wraps the content, with an 8dp start margin between neighbouring buttons.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, height);
            layoutParams.setMarginStart(ColorUtils.dp(8));
            // Inserting at index 0 reverses the list: actions A, B, C appear as C, B, A, so with
            // end gravity A sits nearest the end edge.
            this.buttonRow.addView((View)button, 0, (ViewGroup.LayoutParams)layoutParams);
        }
    }

    // Bit 8 of the mask makes danger fall back to false.
    public static void addAction$default(ActionFooter footer, int actionId, String title, boolean primary, boolean danger, int mask) {
        // Only bit 8 is checked; title and primary pass through unchanged, so mask 8 with danger
        // true still adds a non-danger action.
        footer.addAction(actionId, title, primary, (mask & 8) != 0 ? false : danger);
    }

    // Only records the action, and duplicate ids are accepted; taps on either button then report
    // the same id.
    public final void addAction(int actionId, String title, boolean primary, boolean danger) {
        Intrinsics.checkNotNullParameter((Object)title, "title");
        this.actions.add(new DialogAction(actionId, title, primary, danger));
    }

    // May return null when no listener has been set.
    public final ActionListener getListener() {
        return (ActionListener)this.listenerHolder.getValue(delegatedProperties[0]);
    }

    // Taps are dropped when the view is null, its tag is not an Integer, or no listener is set.
    public void onClick(View view) {
        Object tag = view != null ? view.getTag() : null;
        Integer actionId = tag instanceof Integer ? (Integer)tag : null;
        if (actionId != null) {
            int id = actionId;
            ActionListener listener = this.getListener();
            if (listener != null) {
                listener.onActionClicked(id);
            }
        }
    }
    public final void setListener(ActionListener actionListener) {
        this.listenerHolder.setValue(delegatedProperties[0], actionListener);
    }

    static {
        // Builds the one-element property array that getListener and setListener index at 0.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(ActionFooter.class, "listener", "getListener()Lcom/fenlanor/platform/ui/dialogs/footers/ActionDialogFooter$ActionListener;", 0);
        properties[0] = listenerProperty;
        delegatedProperties = properties;
    }
    // Receives the actionId of the tapped button.
    public static interface ActionListener {
        public void onActionClicked(int actionId);
    }
}
