/*
 * Shows one banner at a time over the current screen and removes it again. show clears any earlier
 * banner and any pending reset callbacks, then hands the view work to ab.d_2.n with the UI
 * service's lifecycleScope. That work builds a BannerView, attaches it to a registered container
 * or to the activity content, and plays its transition to the end state. The banner reports back
 * through the BannerListener callbacks: a details click opens an event dialog on the held
 * activity, and the end of a banner schedules a BannerResetRunnable. Dialogs register their root
 * views in containers so that a banner can be placed inside them.
 */
package app.banner;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.banner2.BannerListener;
import app.banner2.BannerView;
import app.errors.ServiceLocator2;
import delegates.ListenerProperty;
import nc.AppContextHolder;
import app.ui.binding.SettingsBinding;
import app.ui.event.EventIdDialogFragment;

import com.brabelia.testsdkapp.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;

public final class BannerService implements BannerListener {
    /**
     * Keys for the two holders: index 0 is the banner and index 1 is the activity. Every get and
     * set on a holder passes the matching key.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * Weak references to dialog root views that can host a banner; removeContainer prunes entries
     * whose view has been collected.
     */
    public List<WeakReference<ViewGroup>> containers = new ArrayList<>();
    public final ListenerProperty bannerHolder = new ListenerProperty((Object) null);
    /**
     * Activity set through setActivity; while it is unset, show builds nothing and details clicks
     * are ignored.
     */
    public final ListenerProperty activityHolder = new ListenerProperty((Object) null);

    static {
        KProperty[] properties = new KProperty[2];
        properties[0] = new MutablePropertyReference1Impl(BannerService.class, "banner", "getBanner()Lcom/fenlanor/platform/ui/banner/BannerView;", 0);
        properties[1] = new MutablePropertyReference1Impl(BannerService.class, "activity", "getActivity()Landroidx/appcompat/app/AppCompatActivity;", 0);
        $$delegatedProperties = properties;
    }

    public final void setActivity(AppCompatActivity activity) {
        this.activityHolder.setValue($$delegatedProperties[1], activity);
    }

    @Override
    public void onDetailsClicked(SettingsBinding binding) {
        FragmentActivity activity = (AppCompatActivity) this.activityHolder.getValue($$delegatedProperties[1]);
        // The click is ignored while no activity is held; otherwise the dialog is added with its
        // class name as the tag.
        if (activity != null) {
            DialogFragment fragment = new EventIdDialogFragment(binding);
            FragmentManager manager = activity.getSupportFragmentManager();
            fragment.show(manager, EventIdDialogFragment.class.getName());
        }
    }

    @Override
    public void onBannerStart() {
        this.removeBanner();
    }

    @Override
    public void onBannerEnd() {
        // Posts at the current uptime plus 1500 + 3000 = 4500 ms, tagged "BannerHandlerToken" so
        // that show can cancel the pending reset when a new banner replaces this one.
        ServiceLocator2.instance.getUiService().handler.postAtTime((Runnable) (new BannerResetRunnable(this)), "BannerHandlerToken", SystemClock.uptimeMillis() + ((long) 1500 + (long) 3000));
    }

    /**
     * Detaches the held banner from its parent view group and clears the holder. The work runs
     * inside RemoveBannerLambda, which is handed to ab.d_2.n with the lifecycleScope.
     */
    public final void removeBanner() {
        final class RemoveBannerLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
            public RemoveBannerLambda(kotlin.coroutines.Continuation<? super RemoveBannerLambda> completion) {
                super(2, (kotlin.coroutines.Continuation) completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                return new RemoveBannerLambda(continuation).invokeSuspend(kotlin.Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ab.c_2.N(result);
                ListenerProperty holder = BannerService.this.bannerHolder;
                KProperty<Object>[] properties = BannerService.$$delegatedProperties;
                ViewGroup banner = (BannerView) holder.getValue(properties[0]);
                if (banner != null) {
                    BannerService service = BannerService.this;
                    ViewParent parent = banner.getParent();
                    ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    // When the banner has no ViewGroup parent, this returns early and leaves the
                    // holder set, so the banner stays recorded.
                    if (parentGroup == null) {
                        return kotlin.Unit.INSTANCE;
                    }
                    parentGroup.removeView(banner);
                    // Clearing the holder after removal lets later show and reset calls see that
                    // no banner is present.
                    service.bannerHolder.setValue(properties[0], null);
                }
                return kotlin.Unit.INSTANCE;
            }

            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RemoveBannerLambda((kotlin.coroutines.Continuation) completion);
            }
        }
        ab.d_2.n(ServiceLocator2.instance.getUiService().lifecycleScope, null, 0, new RemoveBannerLambda(null), 3, null);
    }

    /**
     * Removes the previous banner and cancels every callback posted with the token, so a reset
     * scheduled for the old banner cannot act on the new one.
     */
    public final void show(final BannerData setup) {
        this.removeBanner();
        ServiceLocator2 locator = ServiceLocator2.instance;
        locator.getUiService().handler.removeCallbacksAndMessages("BannerHandlerToken");
        final class ShowBannerLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
            public ShowBannerLambda(kotlin.coroutines.Continuation<? super ShowBannerLambda> completion) {
                super(2, (kotlin.coroutines.Continuation) completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                ShowBannerLambda lambda = new ShowBannerLambda(continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ab.c_2.N(result);
                ListenerProperty holder = BannerService.this.activityHolder;
                KProperty<Object>[] properties = BannerService.$$delegatedProperties;
                AppCompatActivity activity = (AppCompatActivity) holder.getValue(properties[1]);
                // Nothing is built while no activity is held.
                if (activity != null) {
                    BannerData data = setup;
                    BannerService receiver = BannerService.this;
                    BannerView banner = new BannerView(activity);
                    // Both dimensions are -1, which is ViewGroup.LayoutParams.MATCH_PARENT, so the
                    // banner fills its parent.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                    banner.setup(data);
                    banner.setBannerListener(receiver);
                    // Passing null prunes only the references whose view has been collected,
                    // before a container is chosen below.
                    receiver.removeContainer(null);
                    // The container comes from wb.k_2.d0 applied to the list; a null reference or
                    // a cleared view falls back to the activity's content view.
                    WeakReference reference = wb.k_2.d0(receiver.containers);
                    ViewGroup parentGroup;
                    if (reference != null) {
                        parentGroup = (ViewGroup) reference.get();
                    } else {
                        parentGroup = null;
                    }
                    if (parentGroup != null) {
                        Context context = AppContextHolder.applicationContext;
                        if (context == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                            throw null;
                        }
                        // Inside a dialog root the banner gets the ev_banner elevation; on the
                        // activity path it keeps the view's default elevation.
                        banner.setElevation(context.getResources().getDimension(R.dimen.ev_banner));
                        parentGroup.addView(banner, params);
                    } else {
                        activity.addContentView(banner, params);
                    }
                    // The banner is stored before its transition runs, so the listener callbacks
                    // and BannerResetRunnable find it in the holder.
                    receiver.bannerHolder.setValue(properties[0], banner);
                    BannerView shownBanner = (BannerView) receiver.bannerHolder.getValue(properties[0]);
                    if (shownBanner != null) {
                        shownBanner.binding.bannerLayout.transitionToEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }

            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShowBannerLambda((kotlin.coroutines.Continuation) completion);
            }
        }
        ab.d_2.n(locator.getUiService().lifecycleScope, null, 0, new ShowBannerLambda(null), 3, null);
    }

    /** Drops containers that were garbage collected or equal the given one. */
    public final void removeContainer(ViewGroup container) {
        // Walks backwards so that removing index i leaves the indices still to visit unchanged.
        for (int i = this.containers.size() - 1; i >= 0; --i) {
            WeakReference reference = wb.k_2.Z(this.containers, i);
            // References are compared by the view they hold: a cleared one is always dropped, and
            // a live one only when it equals the given container.
            if (reference != null && (reference.get() == null || kotlin.jvm.internal.Intrinsics.areEqual(reference.get(), container))) {
                this.containers.remove(i);
            }
        }
    }
}
