package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.holders.ButtonLabelHolder;

import app.util.ViewBinder;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import delegates.ListenerProperty;

import java.util.Objects;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

/**
 * There is only a Context constructor, with no AttributeSet, so this view is built in code rather
 * than inflated from XML.
 */
@SuppressLint("ViewConstructor")
public final class TitleDialogHeader extends FrameLayout implements ImageButton.Listener {
    /**
     * Property metadata for the listener delegate; index 0 is the listener.
     */
    public static final KProperty<Object>[] properties;
    public final ButtonLabelHolder binding;
    public final ListenerProperty listenerDelegate;

    @Override
    public void onActionClick(ImageButton sender) {
        // With no listener set, the click is ignored.
        ActionListener l = this.getListener();
        if (l != null) {
            l.onAction();
        }

    }

    public final ActionListener getListener() {
        // Returns null until setListener is called, because the delegate starts with null.
        return (ActionListener) this.listenerDelegate.getValue(properties[0]);
    }

    public final void setListener(ActionListener listener) {
        this.listenerDelegate.setValue(properties[0], listener);
    }

    public final ButtonLabelHolder getBinding() {
        return this.binding;
    }

    public final void setTitle(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.binding.label.setText(text);
    }

    public TitleDialogHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ui_dialog_header_title, this);
        // id of the view reported when a required child view is missing
        int missingId = R.id.dialog_header_btnAction;
        // Children are looked up in order. missingId always names the one being looked for, so the
        // exception reports the first missing view.
        ImageButton actionButton = (ImageButton) ViewBinder.findChildViewById(this, R.id.dialog_header_btnAction);
        if (actionButton != null) {
            missingId = R.id.dialog_header_lblTitle;
            TextView textView = (TextView) ViewBinder.findChildViewById(this, R.id.dialog_header_lblTitle);
            if (textView != null) {
                this.binding = new ButtonLabelHolder(this, actionButton, textView);
                this.listenerDelegate = new ListenerProperty((Object) null);
                // Registered only after binding and listenerDelegate are assigned, so a click
                // never finds them unset.
                actionButton.setListener(this);
                return;
            }
        }
        // Reached when the action button or the title label is absent from the inflated layout.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    static {
        KProperty[] propertyArray = new KProperty[1];
        MutablePropertyReference1Impl listenerReference = new MutablePropertyReference1Impl(TitleDialogHeader.class, "listener", "getListener()Lcom/fenlanor/platform/ui/dialogs/headers/TitleDialogHeader$ActionListener;", 0);
        Reflection.mutableProperty1(listenerReference);
        propertyArray[0] = listenerReference;
        properties = propertyArray;
    }

    /**
     * Listener for the header action.
     */
    public interface ActionListener {
        void onAction();
    }
}
