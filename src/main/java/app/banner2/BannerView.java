/*
 * Inflates a banner layout, binds its five required child views, and shows a BannerData's color,
 * icon and text. The view registers itself as listener on both the MotionLayout and the details
 * button. When a transition starts, it records the start and end state ids; when a transition
 * completes, it compares the reached id against them and calls onBannerStart or onBannerEnd. A
 * details click forwards the stored BannerData's details to the listener, so setup must run before
 * any click. The listener is kept in a delegated property reached through getBannerListener and
 * setBannerListener.
 */
package app.banner2;

import app.banner.BannerData;

import app.ui.binding.SettingsBinding;

import app.ui.holders.BannerBinding;

import app.util.ViewBinder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import nc.AppContextHolder;

import delegates.ListenerProperty;

import app.graphics.ColorUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ViewConstructor")
public final class BannerView extends  ConstraintLayout implements MotionLayout.TransitionListener, ImageButton.ActionListener {
    /**
     * Single property reference used as the key when reading and writing listenerDelegate; index 0
     * is its only entry and both accessors use it.
     */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[] {new MutablePropertyReference1Impl(BannerView.class, "bannerListener", "getBannerListener()Lcom/fenlanor/platform/ui/banner/BannerListener;", 0)};

    public final ListenerProperty listenerDelegate;
    /**
     * Null until setup is called; onActionClick throws while it is still null.
     */
    public BannerData setup;

    public final BannerBinding binding;
    /**
     * Copied from the most recently started transition and 0 until the first one starts, so a
     * completion seen before any start is compared against 0.
     */
    public int startStateId;
    public int endStateId;

    public BannerView(Context context) {
        super(context);

        // Passing this as root attaches the inflated layout to this view, so the lookups below
        // search inside it.
        LayoutInflater.from(context).inflate(R.layout.ui_banner, this);
        // i always holds the id being looked up, so whichever lookup fails first names exactly
        // that view in its NullPointerException. Lookup order is btnDetails, imgIcon, layBanner,
        // layMotion, lblText.
        int i = R.id.btnDetails;
        ImageButton imageButton = (ImageButton) ViewBinder.findChildViewById(this, i);
        if (imageButton != null) {
            i = R.id.imgIcon;
            ImageView imageView = (ImageView) ViewBinder.findChildViewById(this, i);
            if (imageView != null) {
                i = R.id.layBanner;
                ConstraintLayout constraintLayout =
                        (ConstraintLayout) ViewBinder.findChildViewById(this, i);
                if (constraintLayout != null) {
                    i = R.id.layMotion;
                    MotionLayout motionLayout =
                            (MotionLayout) ViewBinder.findChildViewById(this, i);
                    if (motionLayout != null) {
                        i = R.id.lblText;
                        TextView textView = (TextView) ViewBinder.findChildViewById(this, i);
                        if (textView != null) {
                            // Reached only when all five views exist, so every binding field used
                            // later is non-null.
                            binding =
                                    new BannerBinding(this, imageButton, imageView, constraintLayout, motionLayout, textView);

                            // The listener starts out null, so transitions and clicks before
                            // setBannerListener produce no callbacks.
                            listenerDelegate = new ListenerProperty(null);
                            // Registers both hooks only after binding and listenerDelegate are
                            // assigned, so callbacks always find them set.
                            motionLayout.addTransitionListener(this);
                            imageButton.setListener(this);


                        } else {
                            throw new NullPointerException(
                                    "Missing required view with ID: ".concat(getResources().getResourceName(i)));
                        }
                    } else {
                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(getResources().getResourceName(i)));
                    }
                } else {
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(getResources().getResourceName(i)));
                }
            } else {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(getResources().getResourceName(i)));
            }
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(getResources().getResourceName(i)));
        }
    }

    /**
     * Builds a new rounded background on every call: a 24dp radius converted to pixels and a fill
     * color resolved from the resource id through the application context rather than this view's
     * context. The banner layout's previous background is replaced.
     */
    private void setBannerColor(int resourceId) {
        final GradientDrawable gradient = new GradientDrawable();

        float radius = ColorUtils.dpToPx(24);
        Context applicationContext = AppContextHolder.applicationContext;
        // AppContextHolder.applicationContext must be set before setup is called; otherwise this throws.
        if (applicationContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        int color = applicationContext.getColor(resourceId);
        gradient.setCornerRadius(radius);
        gradient.setColor(color);
        binding.banner.setBackground(gradient);
    }

    /**
     * Loads the drawable with the application context's resources and theme; that context is
     * checked before each of its two reads.
     */
    private void setBannerIcon(int resourceId) {
        ImageView imageView = binding.icon;
        Context applicationContext = AppContextHolder.applicationContext;
        if (applicationContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        Resources resources = applicationContext.getResources();
        Context context = AppContextHolder.applicationContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        Drawable drawable = resources.getDrawable(resourceId, context.getTheme());
        // A missing drawable throws here instead of clearing the icon.
        Intrinsics.checkNotNull(drawable);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void onActionClick(@Nullable ImageButton imageButton) {
        // With no stored BannerData, the click throws instead of being ignored.
        BannerData element = setup;

        if (element == null) {
            Intrinsics.throwUninitializedPropertyAccessException("setup");
            throw null;
        } else {
            SettingsBinding settingsBinding = element.details;

            // A BannerData without details makes the click a silent no-op.
            if (settingsBinding == null) {
                return;
            } else {
                BannerListener listener = getBannerListener();
                if (listener != null) {
                    listener.onDetailsClicked(settingsBinding);
                }

            }
        }
    }
    /**
     * Applies color, then icon, then text, and stores the BannerData last; if any setter throws,
     * the previously stored BannerData remains in place.
     */
    public final void setup(BannerData setup) {
        this.setBannerColor(setup.color);
        this.setBannerIcon(setup.icon);
        this.setBannerText(setup.text);

        // Nothing in this view sets binding.root visible again, so a later setup whose details are
        // present leaves it hidden.
        if (setup.details == null) {
            binding.root.setVisibility(View.GONE);
        }
        this.setup = setup;

    }

    private void setBannerText(String text) {
        binding.text.setText(text);
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        // These ids are read by onTransitionCompleted to decide which end was reached.
        startStateId = startId;
        endStateId = endId;

    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int id) {
        // If the start and end ids are equal, only onBannerStart fires.
        if (id == startStateId) {
            BannerListener listener = getBannerListener();
            if (listener != null) {
                listener.onBannerStart();
            }
        } else if (id == endStateId) {
            BannerListener listener = getBannerListener();
            if (listener != null) {
                listener.onBannerEnd();
            }
        }

    }

    @Nullable
    public final BannerListener getBannerListener() {
         // Reads the delegate's value and casts it; null means no listener is set.
         return (BannerListener) this.listenerDelegate.getValue(delegatedProperties[0]);
    }

     /**
      * Passing null clears the listener, which stops every callback.
      */
     public final void setBannerListener(@Nullable BannerListener listener) {
        this.listenerDelegate.setValue(delegatedProperties[0], listener);
    }


}
