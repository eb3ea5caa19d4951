/*
 * Dialog fragment asking the user to confirm something, with a title header, a message body and
 * one or two footer buttons. The constructor settles defaults from a bit mask, the create*
 * overrides build the views, and every footer click is forwarded to an optional ActionListener
 * kept in a Kotlin property delegate before the dialog dismisses itself. Phones get a default
 * container and other screens a side container.
 */
package app.ui.event;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabelia.testsdkapp.R;



import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.BaseDialogFragment;
import app.dialog2.BaseDialogContainer;
import app.dialog2.DefaultDialogContainer;
import app.dialog2.SideDialogContainer;
import app.errors.ServiceLocator2;
import com.fenlanor.platform.core.services.ScreenType;
import delegates.ListenerProperty;
import app.ui.dialog.TitleDialogHeader;
import dialogs.ActionFooter;
import app.graphics.ColorUtils;

public final class ConfirmationDialog extends BaseDialogFragment implements BaseDialogContainer.DialogContainerListener, ActionFooter.ActionListener, TitleDialogHeader.ActionListener {

    public final String title;
    public final String message;
    public final String primaryText;
    public final boolean cancelable;
    public final String secondaryText;
    public final ListenerProperty listenerHolder;
    public final static KProperty<Object>[] listenerProperties;

    /**
     * defaultsMask marks which arguments take their default: bit 8 forces cancelable to false and
     * bit 0x10 replaces the secondary text with an empty string. For example mask 0x18 yields a
     * non-cancelable dialog with only the primary button. A null secondary text fails the not-null
     * check unless bit 0x10 supplies the default.
     */
    public ConfirmationDialog(String title, String message, String primaryText, boolean cancelable, String secondary, int defaultsMask) {
        super(false, 1);
        if ((defaultsMask & 8) != 0) {
            cancelable = false;
        }
        String secondaryOrDefault;
        if ((defaultsMask & 0x10) != 0) {
            secondaryOrDefault = "";
        } else {
            secondaryOrDefault = secondary;
        }
        Intrinsics.checkNotNullParameter(secondaryOrDefault, "buttonSecondaryText");
        this.title = title;
        this.message = message;
        this.primaryText = primaryText;
        this.cancelable = cancelable;
        this.secondaryText = secondaryOrDefault;
        // The listener starts out null, so clicks only dismiss until a listener is set.
        this.listenerHolder = new ListenerProperty((Object) null);
    }

    static {
        // The single property reference for listener is the key listenerHolder.getValue needs in
        // onActionClicked.
        KProperty[] kPropertyArr = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(ConfirmationDialog.class, "listener", "getListener()Lcom/fenlanor/platform/ui/dialogs/ConfirmationDialog$ActionListener;", 0);
        kPropertyArr[0] = reference;
        listenerProperties = kPropertyArr;
    }

    @Override
    public BaseDialogContainer createDialogContainer() {
        BaseDialogContainer defaultDialogContainer;
        if (ServiceLocator2.instance.getUiService().screenType == ScreenType.Phone) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            defaultDialogContainer = new DefaultDialogContainer(requireContext, true, false);
        } else {
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            defaultDialogContainer = new SideDialogContainer(requireContext2, true, false, 2, 1);
        }
        defaultDialogContainer.setListener(this);
        return defaultDialogContainer;
    }

    @Override
    public ViewGroup createFooterView() {
        Object footerDelegates = ActionFooter.delegatedProperties;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ActionFooter actionFooter = new ActionFooter(context, false);
        // The primary button is always added with id 0; the cancelable flag is passed through to
        // it as the fourth argument.
        actionFooter.addAction(0, primaryText, true, cancelable);
        // A second button, id 1, is added only for non-empty secondary text, so mask bit 0x10
        // leaves a single button.
        if (secondaryText.length() > 0) {
            actionFooter.addAction(1, secondaryText, false, false);
        }
        // Buttons are rebuilt once, after every action has been added.
        actionFooter.rebuildButtons();
        actionFooter.setListener(this);
        return actionFooter;
    }

    @Override
    public ViewGroup createContentView() {
        FrameLayout frameLayout = new FrameLayout(requireContext());

        TextView textView = new TextView(requireContext());
        textView.setTextAppearance(R.style.DS_Typo_Body2);
        textView.setText(message);

        // Width matches the parent and height wraps the text, with 16 dp margins on both
        // horizontal sides.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.setMarginStart(ColorUtils.dp(16));
        layoutParams.setMarginEnd(ColorUtils.dp(16));

        frameLayout.addView(textView, layoutParams);
        return frameLayout;
    }

    @Override
    public ViewGroup createHeaderView() {
        Object headerProperties = TitleDialogHeader.properties;
        android.content.Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        TitleDialogHeader titleDialogHeader = new TitleDialogHeader(requireContext);
        titleDialogHeader.setTitle(title);
        titleDialogHeader.setListener(this);
        return titleDialogHeader;
    }

    @Override
    public void onActionClicked(int action) {
        // Id 0 means the primary button; any other id is treated as the secondary one.
        if (action == 0) {
            ActionListener actionListener = (ActionListener) listenerHolder.getValue(listenerProperties[0]);
            if (actionListener != null) {
                actionListener.onPrimaryClick();
            }
        } else {
            ActionListener actionListener2 = (ActionListener) listenerHolder.getValue(listenerProperties[0]);
            if (actionListener2 != null) {
                actionListener2.onSecondaryClick();
            }
        }
        // The dialog dismisses after any footer click, whether or not a listener was set.
        dismissAndRemoveContainer();
    }

    @Override
    public void onDismissRequested() {
    }

    @Override
    public void onAction() {
        // The header's action closes the dialog without notifying the listener.
        dismissAndRemoveContainer();
    }

    public static interface ActionListener {

        public abstract void onPrimaryClick();

        public abstract void onSecondaryClick();
    }
}
