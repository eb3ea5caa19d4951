/*
 * Dialog fragment that asks for text, shown as a title header, a prefilled text field and a single
 * footer button. createContentView creates the field and stores it in textField, and
 * onActionClicked later reads that same field to hand its text to an optional ActionListener kept
 * in a Kotlin property delegate, then dismisses. Phones get a default container and other screens
 * a side container.
 */
package app.ui.event;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenlanor.platform.ui.inputs.TextFieldView;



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

/**
 * Dialog with a single text field; on confirmation the entered text is passed to the listener.
 */
public final class TextFieldDialog extends BaseDialogFragment implements BaseDialogContainer.DialogContainerListener, ActionFooter.ActionListener, TitleDialogHeader.ActionListener {

    public final String title;
    public final String hint;
    public final String defaultBody;
    /**
     * Set only by createContentView; onActionClicked relies on it having run first.
     */
    public TextFieldView textField;
    public final ListenerProperty listenerHolder;
    public final static KProperty<Object>[] listenerProperties;

    /**
     * Only defaultBody is checked for null; title and hint are stored as given.
     */
    public TextFieldDialog(String title, String hint, String defaultBody) {
        super(false, 1);
        Intrinsics.checkNotNullParameter(defaultBody, "defaultBody");
        this.title = title;
        this.hint = hint;
        this.defaultBody = defaultBody;
        // With no listener set yet, a footer click only dismisses the dialog.
        this.listenerHolder = new ListenerProperty((Object) null);
    }

    static {
        // The reference for the listener property is the key listenerHolder.getValue uses when a
        // click arrives.
        KProperty[] kPropertyArr = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(TextFieldDialog.class, "listener", "getListener()Lcom/fenlanor/platform/ui/dialogs/TextFieldDialog$ActionListener;", 0);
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
        // The hint string labels the footer's only button, id 0, rather than appearing inside the
        // text field.
        actionFooter.addAction(0, hint, true, false);
        // Buttons are rebuilt after the single action is added.
        actionFooter.rebuildButtons();
        actionFooter.setListener(this);
        return actionFooter;
    }

    @Override
    public ViewGroup createHeaderView() {
        Object headerProperties = TitleDialogHeader.properties;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        TitleDialogHeader titleDialogHeader = new TitleDialogHeader(context);
        titleDialogHeader.setTitle(title);
        titleDialogHeader.setListener(this);
        return titleDialogHeader;
    }

    @Override
    public ViewGroup createContentView() {
        FrameLayout frameLayout = new FrameLayout(requireContext());

        Object textFieldReferences = TextFieldView.PROPERTIES;
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        TextFieldView textFieldView = new TextFieldView(requireContext2, null, 0, 6);
        // The new field is stored in textField so that onActionClicked can read it later.
        this.textField = textFieldView;
        // The field starts with defaultBody as its text.
        textFieldView.setText(defaultBody);

        // Width matches the parent and height wraps the field, with 16 dp margins at start and
        // end.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.setMarginStart(ColorUtils.dp(16));
        layoutParams.setMarginEnd(ColorUtils.dp(16));

        TextFieldView addedField = this.textField;
        if (addedField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textField");
            throw null;
        }
        frameLayout.addView(addedField, layoutParams);
        return frameLayout;
    }

    @Override
    public void onActionClicked(int action) {
        // The action id is ignored: any footer click submits the current text.
        ActionListener actionListener;
        TextFieldView textFieldView;
        actionListener = (ActionListener) listenerHolder.getValue(listenerProperties[0]);
        if (actionListener != null) {
            // The field is read only when a listener exists; if the content view was never
            // created, a Kotlin uninitialized-property exception is thrown instead.
            textFieldView = this.textField;
            if (textFieldView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textField");
                throw null;
            }
            actionListener.onTextSubmitted(textFieldView.getText());
        }
        dismissAndRemoveContainer();
    }

    @Override
    public void onDismissRequested() {
    }

    @Override
    public void onAction() {
        // The header's action dismisses without submitting any text.
        dismissAndRemoveContainer();
    }

    public static interface ActionListener {
        public abstract void onTextSubmitted(String text);
    }
}
