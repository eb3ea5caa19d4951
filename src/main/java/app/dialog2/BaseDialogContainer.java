/*
 * Holds a dialog's header, content and footer views in a vertical LinearLayout and leaves
 * placement on screen to subclasses through populateLayout and resetState. The three section views
 * are plain fields whose getters throw until the matching setter has run, so they must be set
 * before they are read. The listener and the keyboard-focus view are kept in two ListenerProperty
 * delegates, each read and written with a property reference taken from the static delegates
 * array. The listener supplies the section views and declares a dismiss callback.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Objects;

import delegates.ListenerProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ViewConstructor"})
public abstract class BaseDialogContainer extends LinearLayout {
    // Property references indexed by the accessors: 0 for listener and 1 for keyboardFocusRef, so
    // the static block must keep this order.
    public static final KProperty<Object>[] delegates;
    public final ListenerProperty keyboardFocusDelegate;
    public final ListenerProperty listenerDelegate;
    public ViewGroup contentView;
    public ViewGroup footerView;
    public ViewGroup headerView;

    // Throws UninitializedPropertyAccessException naming the field while it is still null, and the
    // throw null after it is never reached; the footer and header getters work the same way.
    public final ViewGroup getContentView() {
        ViewGroup view = this.contentView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contentView");
        throw null;
    }

    public final ViewGroup getFooterView() {
        ViewGroup view = this.footerView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("footerView");
        throw null;
    }

    public final ViewGroup getHeaderView() {
        ViewGroup view = this.headerView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerView");
        throw null;
    }

    // Reads through keyboardFocusDelegate with entry 1 and gives null until a focus view is
    // stored.
    public final View getKeyboardFocusRef() {
        return (View) keyboardFocusDelegate.getValue(delegates[1]);
    }

    public final BaseDialogContainer.DialogContainerListener getListener() {
        return (BaseDialogContainer.DialogContainerListener) listenerDelegate.getValue(delegates[0]);
    }

    public abstract void populateLayout(FrameLayout frameLayout);

    public abstract void resetState();

    // Rejects null, so once any of these setters has run, the matching getter returns instead of
    // throwing.
    public final void setContentView(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        contentView = view;
    }

    public final void setFooterView(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        footerView = view;
    }

    public final void setHeaderView(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        headerView = view;
    }

    public final void setKeyboardFocusRef(View view) {
        keyboardFocusDelegate.setValue(delegates[1], view);
    }

    // Falls back to the currently focused view when none is given.
    public final void setKeyboardFocusView(View view) {
        // findFocus searches only this container's subtree, so when nothing there has focus the
        // stored ref becomes null.
        setKeyboardFocusRef(view == null ? findFocus() : view);
    }

    public final void setListener(BaseDialogContainer.DialogContainerListener listener) {
        listenerDelegate.setValue(delegates[0], listener);
    }

    public BaseDialogContainer(Context context) {
        super(context);
        // Both delegates start at null, so getListener and getKeyboardFocusRef return null until
        // they are set.
        listenerDelegate = new ListenerProperty((Object) null);
        keyboardFocusDelegate = new ListenerProperty((Object) null);
    }

    // The card and vertical containers call the three create methods in header, content, footer
    // order while populating.
    public interface DialogContainerListener {

        void onDismissRequested();

        ViewGroup createContentView();

        ViewGroup createHeaderView();

        ViewGroup createFooterView();
    }

    // Property references for the delegated listener and keyboard focus properties.
    static {
        KProperty[] properties = new KProperty[2];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(BaseDialogContainer.class, "listener", "getListener()Lcom/fenlanor/platform/ui/dialogs/container/BaseDialogContainer$DialogContainerListener;", 0);
        ReflectionFactory factory = new ReflectionFactory();
        Objects.requireNonNull(factory);
        properties[0] = listenerProperty;
        MutablePropertyReference1Impl keyboardFocusProperty = new MutablePropertyReference1Impl(BaseDialogContainer.class, "keyboardFocusRef", "getKeyboardFocusRef()Landroid/view/View;", 0);
        Objects.requireNonNull(factory);
        properties[1] = keyboardFocusProperty;
        delegates = properties;
    }

    public void onFocusChanged(View view, boolean hasFocus) {
        // Only rejects a null view and does nothing else here.
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
