/*
 * Base for dialog fragments whose content comes from a BaseDialogContainer built by a subclass.
 * onCreateView wraps that container in a transparent root FrameLayout and registers the root with
 * BannerService as a banner container. It also watches window focus to switch the activity's
 * orientation; dismissAndRemoveContainer undoes the registration. The lifecycle callbacks log to
 * PlatformLog and subscribe to keyboard messages between onResume and onPause. They also resize
 * the dialog window on configuration changes and set the activity's orientation on detach.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.banner.BannerService;
import app.dialog2.BaseDialogContainer;
import app.errors.ServiceLocator2;
import app.messaging.ServiceHub;
import app.messaging2.MessageEvent;
import app.graphics.ColorUtils;

import com.brabelia.testsdkapp.R;

import java.lang.ref.WeakReference;

import com.fenlanor.platform.core.services.ScreenType;
import platform.log.PlatformLog;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment extends DialogFragment {
    public static final int PLACEHOLDER;
    public BaseDialogContainer dialogContainer;
    public FrameLayout innerContainer;
    public ViewGroup rootView;
    /**
     * False until the first onResume; each later resume also posts a DialogFocusReset.
     */
    public boolean resumed;
    /**
     * WindowFocusListener reads this to decide whether the activity may rotate while the dialog
     * has focus.
     */
    public final boolean allowRotation;
    public final ServiceHub observers;

    static {
        PLACEHOLDER = 0;
    }

    /**
     * When bit 1 of mask is set, the allowRotation argument is ignored and rotation stays off. For
     * example, mask 1 gives false and mask 0 keeps the argument.
     */
    public BaseDialogFragment(boolean allowRotation, int mask) {
        boolean rotation = (mask & 1) != 0 ? false : allowRotation;
        this.allowRotation = rotation;
        this.observers = new ServiceHub(1);
    }

    public BaseDialogFragment() {
        // The no-argument form therefore always disables rotation.
        this(false, 1);
    }

    /**
     * Throws until onCreateView has stored the container returned by createDialogContainer.
     */
    public final BaseDialogContainer getDialogContainer() {
        BaseDialogContainer container = this.dialogContainer;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseDialogContainer");
            throw null;
        }

        return container;
    }

    public abstract BaseDialogContainer createDialogContainer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        (this.rootView = new FrameLayout(this.requireContext())).setBackgroundResource(R.color.ds_transparent);
        (this.innerContainer = new FrameLayout(this.requireContext())).setSoundEffectsEnabled(false);
        // The root carries only a transparent background; the inner layout is its MATCH_PARENT
        // child that receives taps and hosts the container's layout.
        FrameLayout inner = this.innerContainer;
        if (inner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
            throw null;
        }

        // A tap on the inner layout goes to DismissClickListener, which calls ab.d_2.i on this
        // fragment.
        inner.setOnClickListener(new DismissClickListener(this));
        // createDialogContainer is called on every onCreateView and replaces any earlier
        // container.
        this.dialogContainer = this.createDialogContainer();
        BaseDialogContainer dialogContainer = this.getDialogContainer();
        FrameLayout inner1 = this.innerContainer;
        if (inner1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
            throw null;
        }

        dialogContainer.populateLayout(inner1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        ViewGroup root = this.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }

        FrameLayout inner2 = this.innerContainer;
        if (inner2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
            throw null;
        }

        root.addView(inner2, params);
        BannerService bannerService = ServiceLocator2.instance.getAppService();
        ViewGroup root1 = this.rootView;
        if (root1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }

        // The root is registered weakly, so a collected root drops out of the list on the next
        // removeContainer call; dismissAndRemoveContainer removes it explicitly.
        bannerService.containers.add(new WeakReference(root1));
        ViewGroup root2 = this.rootView;
        if (root2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }

        // WindowFocusListener then adjusts the orientation as the dialog window gains or loses
        // focus.
        root2.getViewTreeObserver().addOnWindowFocusChangeListener(new WindowFocusListener(this));
        ViewGroup root3 = this.rootView;
        if (root3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }

        return root3;
    }

    public final void showIn(FragmentManager fragmentManager) {
        this.show(fragmentManager, this.getClass().getName());
    }

    /**
     * Runs ab.d_2.i and dismiss, then unregisters the root from the banner containers; the null
     * check skips that step when onCreateView never ran.
     */
    public final void dismissAndRemoveContainer() {
        ab.d_2.i(this);
        this.dismiss();
        if (this.rootView != null) {
            BannerService bannerServ = ServiceLocator2.instance.getAppService();
            ViewGroup root = this.rootView;
            if (root == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }

            bannerServ.removeContainer(root);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PlatformLog.companion.d("[Lifecycle] onActivityCreated: " + this.getClass().getName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int desiredHeight = ColorUtils.dpToPx(newConfig.screenHeightDp);
        // ColorUtils.dpToPx converts the new screen height from dp to px. ResizeDialogTask applies
        // it once the current message finishes and also resets the container state.
        this.getDialogContainer().postDelayed(new ResizeDialogTask(this, desiredHeight), 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformLog.companion.d("[Lifecycle] onCreate: " + this.getClass().getName());
        // A fragment restored from saved state dismisses itself at once and skips the rest, so
        // setCancelable(false) is never applied to it.
        if (savedInstanceState != null) {
            this.dismissAndRemoveContainer();
            return;
        }

        (new Handler()).post(DialogRunnable.CREATE_HANDLER);
        // Back presses and outside touches do not cancel the dialog.
        this.setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        // ResizeDialogTask resizes only windows of this FragmentDialog type.
        return new FragmentDialog(context);
    }

    @Override
    public void onDestroyView() {
        PlatformLog.companion.d("[Lifecycle] onDestroyView: " + this.getClass().getName());
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        PlatformLog.companion.d("[Lifecycle] onDetach: " + this.getClass().getName());
        Activity activity;
        // Phones go back to portrait (1, SCREEN_ORIENTATION_PORTRAIT) and tablets to unspecified
        // (-1). On phones this reverses the -1 that WindowFocusListener can set on focus.
        if (ServiceLocator2.instance.getUiService().screenType != ScreenType.Tablet) {
            activity = this.getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(1);
            }
        } else {
            activity = this.getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(-1);
            }
        }

        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both dialog listeners are cleared before the superclass handles the dismissal, so the
        // dialog no longer calls back into this fragment.
        Dialog currentDialog = this.getDialog();
        if (currentDialog != null) {
            currentDialog.setOnDismissListener(null);
        }

        currentDialog = this.getDialog();
        if (currentDialog != null) {
            currentDialog.setOnCancelListener(null);
        }

        super.onDismiss(dialog);
        (new Handler()).post(EmptyDismissHandler.INSTANCE);
    }

    @Override
    public void onPause() {
        // Pairs with the subscriptions made in onResume.
        this.observers.unsubscribeAll();
        PlatformLog.companion.d("[Lifecycle] onPause: " + this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlatformLog.companion.d("[Lifecycle] onResume: " + this.getClass().getName());
        ServiceHub observerSet = this.observers;
        // keyboardWillShow runs LifecycleLaunchLambda and keyboardWillHide runs PostLayoutLambda,
        // each bound to this fragment.
        observerSet.subscribe(MessageEvent.keyboardWillShow, new LifecycleLaunchLambda(this));
        observerSet.subscribe(MessageEvent.keyboardWillHide, new PostLayoutLambda(this));
        // The first resume only sets the flag; each later one posts a DialogFocusReset to the
        // inner layout.
        if (this.resumed) {
            FrameLayout inner = this.innerContainer;
            if (inner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
                throw null;
            }

            inner.post(new DialogFocusReset(this));
        }

        if (!this.resumed) {
            this.resumed = true;
        }

    }
}
