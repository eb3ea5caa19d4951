/*
 * A dialog that collects a company label, a client id, a client secret and a host picked from a
 * dropdown, then passes them to BrabeliaServer.configure. Its overrides build the parts of the
 * dialog: a container chosen by screen type, a titled header, an inflated form and an empty
 * footer. createContentView fills the binding that onClick and onDestroyView later use. On submit,
 * three non-empty text fields lead to a host lookup, configuration, dismissal and the onCompleted
 * callback; any empty field instead leaves the dialog open with error flags set.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.dropdown.DropdownView;
import com.fenlanor.platform.ui.inputs.TextFieldView;

import extensions.AppExtensions;
import app.dialog.BaseDialogFragment;
import app.dialog2.BaseDialogContainer;
import app.dialog2.CardDialogContainer;
import app.dialog2.VerticalDialogContainer;
import app.errors.ServiceLocator2;
import com.fenlanor.platform.core.services.ScreenType;
import app.logging.EventLogger;
import app.program.sync.DropdownOptionComparator;
import app.runtimecache.WeakReferenceDelegate;
import app.trigger2.TriggerHost;
import app.ui.binding.FormBinding;
import app.ui.dialog.TitleDialogHeader;
import ui.dropdown.DropdownOption;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class AddCompanyDialog extends BaseDialogFragment implements BaseDialogContainer.DialogContainerListener, DropdownView.ActionListener, TitleDialogHeader.ActionListener, View.OnClickListener {
    /**
     * Holds one property reference, and delegates[0] is the key used to read the listener out of
     * listenerDelegate.
     */
    public static final KProperty<Object>[] delegates;

    /**
     * Set in createContentView and cleared in onDestroyView. Every use goes through checkNotNull,
     * so touching it outside that window throws.
     */
    public FormBinding binding;
    /**
     * Holds the ActionListener that is told about completion. It starts as null, so onClick skips
     * the callback until a listener is stored.
     */
    public final WeakReferenceDelegate listenerDelegate = new WeakReferenceDelegate<>(null);

    static {
        KProperty[] properties = new KProperty[1];
        // The reference names the property "listener", and its getter signature returns
        // AddCompanyDialog$ActionListener, which matches the cast in onClick.
        MutablePropertyReference1Impl listenerReference = new MutablePropertyReference1Impl(AddCompanyDialog.class, "listener",
                "getListener()Lcom/brabelia/testsdkapp/fragments/dialogs/AddCompanyDialog$ActionListener;", 0);
        properties[0] = listenerReference;
        delegates = properties;
    }

    /**
     * onCompleted is called only after configure returned without throwing and the dialog was
     * dismissed.
     */
    public interface ActionListener {
        void onCompleted();
    }

    @Override
    public FragmentManager provideFragmentManager() {
        // Nested fragments use the child manager of this dialog.
        return this.getChildFragmentManager();
    }

    @Override
    public BaseDialogContainer createDialogContainer() {
        BaseDialogContainer container;
        // A phone screen gets a vertical container. Any other screen type gets a card container
        // built with the arguments 2, 2, false and 8.
        if (ServiceLocator2.instance.getUiService().screenType == ScreenType.Phone) {
            Intrinsics.checkNotNullExpressionValue(this.requireContext(), "requireContext()");
            container = new VerticalDialogContainer(this.requireContext());
        } else {
            Intrinsics.checkNotNullExpressionValue(this.requireContext(), "requireContext()");
            container = new CardDialogContainer(this.requireContext(), 2, 2, false, 8);
        }

        // Registers this dialog as the container's DialogContainerListener.
        container.setListener(this);
        return container;
    }

    @Override
    public ViewGroup createHeaderView() {
        Object properties = TitleDialogHeader.properties;
        Intrinsics.checkNotNullExpressionValue(this.requireContext(), "requireContext()");
        TitleDialogHeader header = new TitleDialogHeader(this.requireContext());
        header.setTitle("Add Company");
        // Header actions come back to this dialog as a TitleDialogHeader.ActionListener.
        header.setListener((TitleDialogHeader.ActionListener) this);
        return header;
    }

    @Override
    public ViewGroup createContentView() {
        // Inflated with no parent, and the root must be a ScrollView, because the binding
        // constructor casts it.
        View rv = LayoutInflater.from(this.requireContext()).inflate(R.layout.dialog_company_add, null, false);
        // id always names the view being looked up, so when a lookup returns null the exception
        // after the nested checks names that view.
        int id = R.id.btnSubmit;
        Button btnSubmit = (Button) ab.d_2.j(rv, R.id.btnSubmit);
        if (btnSubmit != null) {
            id = R.id.drpHost;
            DropdownView drpHost = (DropdownView) ab.d_2.j(rv, R.id.drpHost);
            if (drpHost != null) {
                id = R.id.imgInfo;
                ImageView imgInfo = (ImageView) ab.d_2.j(rv, R.id.imgInfo);
                if (imgInfo != null) {
                    id = R.id.lblInfo;
                    TextView lblInfo = (TextView) ab.d_2.j(rv, R.id.lblInfo);
                    if (lblInfo != null) {
                        id = R.id.txtClientId;
                        TextFieldView txtClientId = (TextFieldView) ab.d_2.j(rv, R.id.txtClientId);
                        if (txtClientId != null) {
                            id = R.id.txtClientSecret;
                            TextFieldView txtClientSecret = (TextFieldView) ab.d_2.j(rv, R.id.txtClientSecret);
                            if (txtClientSecret != null) {
                                id = R.id.txtCompanyLabel;
                                TextFieldView txtCompanyLabel = (TextFieldView) ab.d_2.j(rv, R.id.txtCompanyLabel);
                                if (txtCompanyLabel != null) {
                                    // onClick reads thirdField as the company label, firstField as
                                    // the client id and secondField as the client secret.
                                    this.binding = new FormBinding((ScrollView) rv, btnSubmit, drpHost, imgInfo, lblInfo, txtClientId, txtClientSecret, txtCompanyLabel);
                                    ArrayList options = new ArrayList();

                                    // Builds one dropdown option per trigger host, using the
                                    // host's id as the option id and its title as the text.
                                    for (TriggerHost host : wb.k_2.i0(AppExtensions.getTriggerService(ServiceLocator2.instance).triggerHosts.values())) {
                                        options.add(new DropdownOption(host.id, host.title));
                                    }

                                    List sortedOptions = wb.k_2.g0(options, new DropdownOptionComparator<>());
                                    FormBinding current = this.binding;
                                    Intrinsics.checkNotNull(current);
                                    DropdownView dropdown = (DropdownView) current.dropdown;
                                    Intrinsics.checkNotNullExpressionValue(dropdown, "binding.drpHost");
                                    // The option that wb.k_2.X returns from the sorted list
                                    // supplies the initial selected id.
                                    dropdown.updateItems(sortedOptions, ((DropdownOption) wb.k_2.X(sortedOptions)).optionId);
                                    current = this.binding;
                                    Intrinsics.checkNotNull(current);
                                    ((DropdownView) current.dropdown).setListener((DropdownView.ActionListener) this);
                                    current = this.binding;
                                    Intrinsics.checkNotNull(current);
                                    ((Button) current.button).setOnClickListener((View.OnClickListener) this);
                                    current = this.binding;
                                    Intrinsics.checkNotNull(current);
                                    ScrollView root = (ScrollView) current.scrollView;
                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null. For example, if drpHost is missing, id still
        // holds R.id.drpHost and the message names that resource.
        String resourceName = rv.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public ViewGroup createFooterView() {
        // The footer is an empty FrameLayout.
        return (ViewGroup) (new FrameLayout(this.requireContext()));
    }

    /**
     * Takes no action for this request.
     */
    @Override
    public void onDismissRequested() {
    }

    @Override
    public void onAction() {
        // Closes the dialog without calling the listener's onCompleted.
        this.dismissAndRemoveContainer();
    }

    @Override
    public void onSelectionChanged(int optionId) {
    }

    @Override
    public void onClick(View view) {
        FormBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        // The three checks test the raw text length in the order label, client id, secret. The
        // strings passed on are produced by mc.m_2.F from the same text.
        int length = ((TextFieldView) current.thirdField).getText().length();
        if (length != 0) {
            current = this.binding;
            Intrinsics.checkNotNull(current);
            if (((TextFieldView) current.firstField).getText().length() != 0) {
                current = this.binding;
                Intrinsics.checkNotNull(current);
                if (((TextFieldView) current.secondField).getText().length() != 0) {
                    current = this.binding;
                    Intrinsics.checkNotNull(current);
                    String label = mc.m_2.F(((TextFieldView) current.thirdField).getText()).toString();
                    current = this.binding;
                    Intrinsics.checkNotNull(current);
                    int hostId = ((DropdownView) current.dropdown).getSelectedId();
                    current = this.binding;
                    Intrinsics.checkNotNull(current);
                    String clientId = mc.m_2.F(((TextFieldView) current.firstField).getText()).toString();
                    current = this.binding;
                    Intrinsics.checkNotNull(current);
                    String clientSecret = mc.m_2.F(((TextFieldView) current.secondField).getText()).toString();
                    Intrinsics.checkNotNullParameter(label, "label");
                    Intrinsics.checkNotNullParameter(clientId, "clientId");
                    Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");

                    try {
                        // Runs a linear search over the trigger hosts for the selected id. If no
                        // host matches, NoSuchElementException is thrown and then logged by the
                        // catch below.
                        Iterator<TriggerHost> iterator = AppExtensions.getTriggerService(ServiceLocator2.instance).triggerHosts.values().iterator();
                        TriggerHost selectedHost;
                        do {
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            selectedHost = iterator.next();
                        } while (selectedHost.id != hostId);

                        String host = selectedHost.host;
                        // The host's host string is sent, not its id or title. Any exception from
                        // configure also goes to the catch.
                        BrabeliaServer.INSTANCE.configure(label, host, clientId, clientSecret);
                    } catch (Exception exception) {
                        // A failure is logged. The dialog stays open and the listener does not
                        // get onCompleted.
                        EventLogger.errorLogger.reportError("Failed to add company", 1, exception);
                        return;
                    }

                    // The dialog is dismissed before the listener is notified. A null listener
                    // just skips the callback.
                    this.dismissAndRemoveContainer();
                    AddCompanyDialog.ActionListener listener = (AddCompanyDialog.ActionListener) this.listenerDelegate.getValue(delegates[0]);
                    if (listener != null) {
                        listener.onCompleted();
                    }
                    return;
                }
            }
        }

        // Reached when at least one field is empty. Each field's error flag is set to whether it
        // is empty. For example, with a filled label and an empty client id, the label gets
        // setError(false) and the client id gets setError(true).
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextFieldView labelField = (TextFieldView) current.thirdField;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        labelField.setError(((TextFieldView) current.thirdField).getText().length() == 0);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextFieldView clientIdField = (TextFieldView) current.firstField;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        clientIdField.setError(((TextFieldView) current.firstField).getText().length() == 0);
        current = this.binding;
        Intrinsics.checkNotNull(current);
        TextFieldView clientSecretField = (TextFieldView) current.secondField;
        current = this.binding;
        Intrinsics.checkNotNull(current);
        clientSecretField.setError(((TextFieldView) current.secondField).getText().length() == 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding. Any later click or content access would fail in checkNotNull
        // until createContentView runs again.
        this.binding = null;
    }

    public AddCompanyDialog() {
        super(false, 1);
    }

}
