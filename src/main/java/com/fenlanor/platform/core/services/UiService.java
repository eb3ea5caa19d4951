/*
 * Provides UI measurements and a main-thread coroutine context. Keyboard height and window size
 * come first from an optional UiServiceListener, stored in a ListenerProperty keyed by the static
 * properties[0] reference. Without a listener value, the keyboard height falls back to the
 * KeyboardHandler state and the window size to 0x0, and getScreenSize then turns to the display
 * metrics. The constructor resolves screenType from an integer resource, and UiLifecycleScope ties
 * a coroutine job to ON_START and ON_STOP events.
 */
package com.fenlanor.platform.core.services;

import kotlinx.coroutines.JobKt;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.fragment.app.n_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.brabelia.testsdkapp.R;

import delegates.ListenerProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;


import kotlin.reflect.KProperty;

import keyboard.KeyboardHandler;

import mapping.ActionMapper;

import kotlinx.coroutines.Job;
import nc.k0_2;
import kotlinx.coroutines.CoroutineDispatcher;
import nc.x;
import nc.z;

import kotlinx.coroutines.Dispatchers;

public final class UiService {
    /**
     * Lets a host override measurements; either method may return null to defer to the service's
     * fallbacks.
     */
    public interface UiServiceListener {
        Float getKeyboardHeight();

        Size getWindowSize();
    }

    /**
     * Starts with no listener and is read and written only through properties[0].
     */
    public final ListenerProperty listenerHolder = new ListenerProperty(null);

    /**
     * Uses the listener's height when it gives one and otherwise keyboardHandler's state height,
     * so keyboardHandler must be assigned before a call that has no listener value.
     */
    public final float getKeyboardHeight() {
        UiServiceListener l = (UiServiceListener)listenerHolder.getValue(properties[0]);
        if (l != null) {
            Float v = l.getKeyboardHeight();
            if (v != null)
                return v.floatValue();
        }
        KeyboardHandler mKeyboardHandler = keyboardHandler;
        return mKeyboardHandler.state.height;
    }

    public final UiServiceListener getListener() {
        return (UiServiceListener) listenerHolder.getValue(properties[0]);
    }

    public final void setListener(UiServiceListener listener) {
        listenerHolder.setValue(properties[0], listener);
    }

    /**
     * A 0x0 result means there is no listener or it gave no size; getScreenSize takes that as the
     * cue to use the display.
     */
    public final Size getWindowSize() {
        UiServiceListener l = (UiServiceListener)listenerHolder.getValue(properties[0]);
        if (l != null) {
            Size size = l.getWindowSize();
            if (size != null)
                return size;
        }
        return new Size(0, 0);
    }

    /** The listener's window size when it gives one (overlay), else the display size. */
    public final Size getScreenSize() {
        Size size = getWindowSize();
        if (size.getWidth() > 0 && size.getHeight() > 0)
            return size;
        android.util.DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /** Height of the system navigation bar in pixels, 0 when the system has none. */
    public final float getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system defines no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0f;
    }

    public final UiLifecycleScope lifecycleScope = new UiLifecycleScope();

    /**
     * Not set by the constructor; it must be assigned from outside before getKeyboardHeight falls
     * back to it.
     */
    public KeyboardHandler keyboardHandler;

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final ScreenType screenType;

    /**
     * Only the first two ScreenType constants are candidates. Each n in {1, 2} is checked by
     * comparing ScreenType.values()[n - 1].value with the screenType resource, and the first match
     * wins. Example: if the resource equals the second constant's value, size is 2 and screenType
     * is values()[1]. With no match, size stays 0 and values()[-1] throws an
     * ArrayIndexOutOfBoundsException.
     */
    public UiService(Application app) {
        Resources resources = app.getResources();
        int masterSize = resources.getInteger(R.integer.screenType);
        int size = 0;
        int[] screenSizes = {1, 2};
        for (int i = 0, length = screenSizes.length, n; i < length; i++) {
            n = screenSizes[i];
            if (ScreenType.values()[n - 1].value == masterSize) {
                size = n;
                break;
            }
        }

        x.b(size);
        screenType = ScreenType.values()[size - 1];
    }

    /**
     * Coroutine scope that follows a lifecycle. ON_START makes a fresh SupervisorJob, so one
     * failed child does not cancel the others, and ON_STOP cancels that job with all its children.
     * g() reads the job, so it needs an ON_START first.
     */
    public static final class UiLifecycleScope implements z, LifecycleObserver {
        public Job job;

        @Override
        public kotlin.coroutines.CoroutineContext g() {
            kotlin.coroutines.CoroutineContext job = this.job;
            // Touches the dispatchers holder so that it is initialised.
            CoroutineDispatcher dispatcher = k0_2.a;
            // Children run on the main dispatcher under the current job.
            return job.plus(Dispatchers.getMain());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public final void onStart() {
            this.job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public final void onStop() {
            JobKt.cancel(g(), null);
        }
    }

    /**
     * Single reference to the listener property, used as the key for listenerHolder's getValue and
     * setValue.
     */
    public static final KProperty<Object>[] properties = new KProperty[1];

    static {
        MutablePropertyReference1Impl listener = new MutablePropertyReference1Impl(UiService.class, "listener", "getListener()Lcom/fenlanor/platform/core/services/UiService$UiServiceListener;", 0);
        properties[0] = listener;
    }
}
