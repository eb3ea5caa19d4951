/*
 * Dialog that lists DropdownOption rows under a title and reports which row the user taps.
 * createDialogContainer chooses a bottom or side container by screen type, and createHeaderView,
 * createContentView and createFooterView supply the other parts. The header's action and every row
 * click both lead to onAction. Each row is tagged with its option id. The listener lives in a
 * ListenerProperty delegate keyed by the KProperty built in the static block. A row tap dismisses
 * the dialog before the chosen id is delivered.
 */
package ui.dropdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.BaseDialogFragment;
import app.dialog2.BaseDialogContainer;
import app.dialog2.BottomDialogContainer;
import app.dialog2.SideDialogContainer;
import app.errors.ServiceLocator2;
import app.ui.dialog.TitleDialogHeader;
import app.util.ViewBinder;

import com.fenlanor.platform.core.services.ScreenType;

import com.brabelia.testsdkapp.R;

import delegates.ListenerProperty;

import java.util.List;
import java.util.Objects;

import nc.AppContextHolder;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class DropdownDialogFragment extends BaseDialogFragment implements BaseDialogContainer.DialogContainerListener, TitleDialogHeader.ActionListener, View.OnClickListener {
    /**
     * One-element table whose entry is the key for the listener in listenerHolder; every read and
     * write of the listener passes listenerProperties[0].
     */
    public static final KProperty<Object>[] listenerProperties;
    /**
     * Set at the start of createContentView; reads before that throw an uninitialized-property
     * exception instead of returning null.
     */
    public LinearLayout layContent;
    public final ListenerProperty listenerHolder;
    public final List<DropdownOption> options;
    /**
     * Option id drawn as selected. Every option with this id is highlighted, so duplicate ids all
     * show the check mark.
     */
    public final int selectedId;
    public final String title;

    static {
        KProperty[] properties = new KProperty[1];
        // Reference named listener on this class, used as the delegate key.
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(DropdownDialogFragment.class, "listener",
                "getListener()Lcom/example/platform/ui/dropdown/DropdownDialog$ActionListener;", 0);
        Reflection.mutableProperty1(reference);
        properties[0] = reference;
        listenerProperties = properties;
    }

    public interface DropdownActionListener {
        void onOptionSelected(int i);
        void onDismiss();
    }

    public DropdownDialogFragment(String title, int i, List<DropdownOption> list) {
        // A null title or options list throws at once.
        super(false, 1);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(list, "options");
        this.title = title;
        this.selectedId = i;
        this.options = list;
        // While no listener is set, onAction and onClick skip their callbacks.
        this.listenerHolder = new ListenerProperty((Object) null);
    }

    public DropdownActionListener getListener() {
        return (DropdownActionListener) listenerHolder.getValue(listenerProperties[0]);
    }

    public void setListener(DropdownActionListener listener) {
        listenerHolder.setValue(listenerProperties[0], listener);
    }

    @Override
    public BaseDialogContainer createDialogContainer() {
        BaseDialogContainer baseDialogContainer;
        // Phone screens get a bottom container; every other screen type gets a side container.
        if (ServiceLocator2.INSTANCE.getUiService().screenType == ScreenType.Phone) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            baseDialogContainer = new BottomDialogContainer(requireContext, true, true);
        } else {
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            baseDialogContainer = new SideDialogContainer(requireContext2, true, true, 2, 1);
        }
        // Registers this fragment for the container's DialogContainerListener callbacks.
        baseDialogContainer.setListener(this);
        return baseDialogContainer;
    }

    @Override
    public ViewGroup createFooterView() {
        // Empty footer, so the dialog has no footer controls.
        return new FrameLayout(requireContext());
    }

    @Override
    public void onDismissRequested() {
    }

    @Override
    public void onAction() {
        // Tells the listener first, then dismisses. Both a header action and a row tap come
        // through here.
        DropdownActionListener listener = (DropdownActionListener) listenerHolder.getValue(listenerProperties[0]);
        if (listener != null) {
            listener.onDismiss();
        }
        dismissAndRemoveContainer();
    }

    @Override
    public ViewGroup createHeaderView() {
        Object headerProperties = TitleDialogHeader.properties;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        TitleDialogHeader titleDialogHeader = new TitleDialogHeader(requireContext);
        titleDialogHeader.setTitle(title);
        // Sends the header's action to onAction, which closes the dialog.
        titleDialogHeader.setListener(this);
        return titleDialogHeader;
    }

    @Override
    public ViewGroup createContentView() {
        LinearLayout layout = new LinearLayout(requireContext());
        this.layContent = layout;
        // Rows stack top to bottom.
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each option becomes one inflated row, in list order; an empty list yields an empty
        // layout.
        for (DropdownOption option : options) {
            View inflate = getLayoutInflater().inflate(R.layout.ui_dropdown_item, null, false);
            // Holds the id of the view being looked up, reported if it is missing.
            int i = R.id.dropdown_item_lblTitle;
            TextView textView = (TextView) ViewBinder.findRequiredView(inflate, R.id.dropdown_item_lblTitle);
            if (textView != null) {
                i = R.id.dropdown_item_selected;
                ImageView imageView = (ImageView) ViewBinder.findRequiredView(inflate, R.id.dropdown_item_selected);
                if (imageView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    constraintLayout.setOnClickListener(this);
                    // The tag carries the option id, which onClick reads back.
                    constraintLayout.setTag(Integer.valueOf(option.optionId));
                    textView.setText(option.optionTitle);
                    if (option.optionId == selectedId) {
                        // Colours come from the application context, which must already be set, or
                        // the access throws.
                        Context context = AppContextHolder.applicationContext;
                        if (context != null) {
                            textView.setTextColor(context.getColor(R.color.ds_primaryAccent));
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                            throw null;
                        }
                    } else {
                        Context context2 = AppContextHolder.applicationContext;
                        if (context2 != null) {
                            textView.setTextColor(context2.getColor(R.color.ds_basePrimary));
                            imageView.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                            throw null;
                        }
                    }
                    LinearLayout linearLayout = layContent;
                    if (linearLayout != null) {
                        linearLayout.addView(constraintLayout);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layContent");
                        throw null;
                    }
                    continue;
                }
            }
            // Reached only when a lookup returned null. i still holds the id that failed, such as
            // the title label, and its resource name goes into the exception.
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout linearLayout2 = layContent;
        if (linearLayout2 != null) {
            return linearLayout2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layContent");
        throw null;
    }

    @Override
    public void onClick(View view) {
        // Dismisses and reports onDismiss before onOptionSelected, so a row tap gives the listener
        // both calls, in that order.
        onAction();
        Object tag = view != null ? view.getTag() : null;
        // A null view, or one without an Integer tag, still dismisses the dialog but reports no
        // selection.
        Integer num = tag instanceof Integer ? (Integer) tag : null;
        if (num != null) {
            int intValue = num.intValue();
            DropdownActionListener listener = (DropdownActionListener) listenerHolder.getValue(listenerProperties[0]);
            if (listener != null) {
                listener.onOptionSelected(intValue);
            }
        }
    }
}
