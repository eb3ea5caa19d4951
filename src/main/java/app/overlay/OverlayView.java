/*
 * A full-screen FrameLayout that hosts a survey dialog built by a SurveyContentWrapper and relays
 * that survey's lifecycle events onto the UI thread. The constructor registers the view as both
 * the controller's lifecycle listener and its action listener, then lets the controller fill an
 * inner FrameLayout whose click handler hides the keyboard. Each lifecycle callback posts a
 * Runnable: page-ready, error, finish and quit go to ResumeCallbackRunnable, ErrorReportRunnable,
 * FinishedRunnable and QuitRunnable, and the error and finish paths end in a delayed quit. Quits
 * reach the host through the optional OnActionListener, which is stored in a Kotlin-style
 * delegated property.
 */
package app.overlay;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import app.survey.dialog.SurveyContentWrapper;
import app.dialog2.BaseDialogContainer;
import delegates.ListenerProperty;
import app.util.CommonUtils;

import callbacks.ResumeCallbackRunnable;

import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.ui.SurveyFrameLifecycleListener;
import com.brabelia.mobilesdk.ui.SurveyPage;
import com.brabelia.testsdkapp.MainApplication;
import com.brabelia.testsdkapp.R;

import java.util.Map;

@SuppressLint({"ViewConstructor"})
public final class OverlayView extends FrameLayout implements SurveyFrameLifecycleListener, SurveyContentWrapper.OnActionListener {
    // Element 0 keys listenerDelegate for both getListener and setListener; it is filled during
    // class initialisation, before any instance exists.
    public static final kotlin.reflect.KProperty<Object>[] delegatedProperties;
    public final SurveyContentWrapper controller;
    public final ListenerProperty listenerDelegate;

    // Single host callback, reached from notifyListener and from QuitRunnable; when no listener is
    // set, both do nothing.
    public interface OnActionListener {
        void onAction();
    }

    @Override
    public void hideKeyboard() {
        CommonUtils.hideKeyboard(MainApplication.getAppContext(), this);
    }

    @Override
    public void notifyListener() {
        OnActionListener listener = getListener();
        if (listener != null) {
            listener.onAction();
        }
    }

    static {
        // Property reference used as the key of the delegated "listener" property.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        MutablePropertyReference1Impl listenerReference = new MutablePropertyReference1Impl(OverlayView.class, "listener",
                "getListener()Lcom/brabelia/testsdkapp/digitalfeedback/overlay/SdkOverlayView$OnActionListener;", 0);
        properties[0] = listenerReference;
        delegatedProperties = properties;
    }

    public OverlayView(Context context, SurveyFrameConfig surveyFrameConfig) {
        super(context);
        this.controller = new SurveyContentWrapper(context, surveyFrameConfig, true);
        // Starts with no listener, so quit events are ignored until setListener is called.
        this.listenerDelegate = new ListenerProperty((Object) null);
        kotlin.reflect.KProperty<Object>[] controllerProperties = SurveyContentWrapper.delegates;
        // Index 1 of the controller's property table keys its lifecycle listener and index 0 its
        // action listener; this view fills both roles.
        this.controller.lifecycleListenerDelegate.setValue(controllerProperties[1], this);
        this.controller.listenerDelegate.setValue(controllerProperties[0], this);
        setBackgroundResource(R.color.ds_backgroundBackdrop);
        FrameLayout frameLayout = new FrameLayout(context);
        // Clicks on the backdrop only hide the keyboard, and they make no click sound.
        frameLayout.setSoundEffectsEnabled(false);
        frameLayout.setOnClickListener(DismissClickListener.instance);
        this.controller.createBaseDialog().populateLayout(frameLayout);
        // -1 is MATCH_PARENT for both width and height, so the inner layout fills the overlay.
        addView(frameLayout, new LayoutParams(-1, -1));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The dialog container's state is reset only when the bounds actually changed, not on
        // every layout pass.
        if (changed) {
            BaseDialogContainer baseDialogContainer = this.controller.baseDialogContainer;
            baseDialogContainer.resetState();
        }
    }

    public final OnActionListener getListener() {
        return (OnActionListener) this.listenerDelegate.getValue(delegatedProperties[0]);
    }

    public final void setListener(OnActionListener onActionListener) {
        this.listenerDelegate.setValue(delegatedProperties[0], onActionListener);
    }

    @Override
    public void onSurveyPageReady(SurveyPage surveyPage) {
        // Posting runs the work on the view's UI thread rather than inside the survey callback.
        post(new ResumeCallbackRunnable(this, surveyPage, 2));
    }

    @Override
    public void onSurveyErrored(SurveyPage surveyPage, Map<String, String> map, Exception exception) {
        // ErrorReportRunnable kind 0 shows the error and then schedules a quit three seconds
        // later.
        post(new ErrorReportRunnable(map, this, surveyPage, exception, 0));
    }

    @Override
    public void onSurveyFinished(SurveyPage surveyPage, Map<String, String> map) {
        post(new FinishedRunnable(this, surveyPage));
    }

    @Override
    public void onSurveyQuit(Map<String, String> map) {
        // Quit is posted with no delay, unlike the error and finish paths.
        post(new QuitRunnable(this));
    }
}
