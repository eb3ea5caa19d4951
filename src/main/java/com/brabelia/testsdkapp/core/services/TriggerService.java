/*
 * Bridges the survey SDK's callbacks to this app's UI. A started survey is shown in one of two
 * ways: as a full-screen window overlay when the overlay manager reports it visible, or otherwise
 * as a dialog through the fragment manager the listener supplies. A WebView survey is shown as a
 * tagged dialog fragment whose WebView is tuned and given a chrome client for audio permission and
 * file-chooser requests. Result launchers are registered on lifecycle create and unregistered on
 * destroy, so onCreate must run before the audio permission path can launch. The listener, the
 * pending file callback, the pending permission request and the photo path and URI are state
 * shared between these callbacks.
 */
package com.brabelia.testsdkapp.core.services;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brabelia.mobilesdk.ProgramScriptBridge;
import com.brabelia.mobilesdk.SurveyScriptBridge;
import com.brabelia.mobilesdk.UniqueIdProvider;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.trigger.ProgramCallback;
import com.brabelia.mobilesdk.trigger.TriggerInfo;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;
import com.brabelia.mobilesdk.web.SurveyWebViewFragmentCallback;
import com.brabelia.testsdkapp.MainApplication;
import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.core.services.UiService;

import delegates.ListenerProperty;

import dialogs.SurveyDialog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.errors.ServiceLocator2;

import app.logging.EventLogger;

import overlay.OverlayColorUpdateListener;
import app.overlay.OverlayView;
import app.overlay.StartSurveyContinuation;
import app.overlay.SurveyOverlayManager;

import nc.AppContextHolder;

import app.platform.PlatformUtils;

import platform.log.PlatformLog;

import app.debug.DebugSettings;

import tasks.PictureResultCallback;

import app.trigger2.CameraPhotoCallback;
import app.trigger2.CoroutineScopeHolder;
import app.trigger2.ImageSourceClickListener;
import app.trigger2.MultiCallbackHandler;
import app.trigger2.Region;
import app.trigger2.ResultCallbackAdapter;
import app.trigger2.TriggerHost;
import app.trigger2.ValueCallbackCancelListener;


/**
 * Because this is also a lifecycle observer, the launcher fields stay null until an observed
 * lifecycle reaches create.
 */
public final class TriggerService implements UniqueIdProvider, ProgramCallback, SurveyWebViewFragmentCallback, DefaultLifecycleObserver {

    /**
     * Holds one property reference, built in the static block, that serves as the key for reading
     * and writing the listener through listenerProperty.
     */
    public static final KProperty<Object>[] PROPERTIES;

    @NonNull
    public final Application application;
    /**
     * Each bridge forwards script messages to the platform log with a prefix naming its source, so
     * program and survey script output can be told apart.
     */
    public final ProgramScriptBridge triggerScriptBridge = message -> PlatformLog.Companion.logInfo("[program script] " + message);
    public final SurveyScriptBridge surveyScriptBridge = message -> PlatformLog.Companion.logInfo("[survey script] " + message);

    /**
     * Fixed region table; each host carries its region, an index from 0 to 7, a host name and a
     * display label. Kotlin mapOf keeps declaration order, so iteration runs from US to
     * HX_PLATFORM; a repeated key would replace the earlier entry.
     */
    @NonNull
    public final Map<Region, TriggerHost> triggerHosts = MapsKt.mapOf(
            new Pair<>(Region.US, new TriggerHost(Region.US, 0, "ws.us.surveys.example", "US")),
            new Pair<>(Region.UK, new TriggerHost(Region.UK, 1, "ws.euro.surveys.example", "EURO")),
            new Pair<>(Region.AUSTRALIA, new TriggerHost(Region.AUSTRALIA, 2, "ws.au.surveys.example", "Australia")),
            new Pair<>(Region.CANADA, new TriggerHost(Region.CANADA, 3, "horizons.ca.surveys.example", "Canada")),
            new Pair<>(Region.GERMANY, new TriggerHost(Region.GERMANY, 4, "horizons.eu.surveys.example", "Germany")),
            new Pair<>(Region.NORDIC, new TriggerHost(Region.NORDIC, 5, "ws.nordic.surveys.example", "Nordic")),
            new Pair<>(Region.INSIGHTS, new TriggerHost(Region.INSIGHTS, 6, "insights.surveys.example", "Insights")),
			new Pair<>(Region.HX_PLATFORM, new TriggerHost(Region.HX_PLATFORM, 7, "hxplatform.health.example", "HX Platform"))
	);
    /**
     * Starts empty; being a LinkedHashMap, any servers added later iterate in insertion order.
     */
    @NonNull
    public final Map<Region, Server> servers = new LinkedHashMap<>();
    /**
     * Refers to the same map instance as triggerHosts rather than a copy, so both names always see
     * identical entries.
     */
    public final Map<Region, TriggerHost> hosts = triggerHosts;
    /**
     * Starts with a null listener; until setListener is called, the dialog and WebView paths below
     * show nothing.
     */
    @NonNull
    public final ListenerProperty listenerProperty = new ListenerProperty(null);
    /**
     * Reset by clearPhotoFile together with photoUri, so the two are cleared as a pair.
     */
    public String photoPath = "";
    public Uri photoUri;
    /**
     * Set each time the WebView asks for a file chooser; only the latest request is kept.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Only the latest WebView permission request is kept; a new request overwrites an unanswered
     * one.
     */
    public PermissionRequest permissionRequest;
    /**
     * All four launchers are assigned in onCreate and unregistered in onDestroy; they are null
     * before onCreate runs.
     */
    public ActivityResultLauncher<String[]> cameraResultLauncher;
    public ActivityResultLauncher<String[]> audioResultLauncher;
    public ActivityResultLauncher<String> loadSingleMediaLauncher;
    public ActivityResultLauncher<Uri> takePhotoLauncher;


    /**
     * Supplies the fragment manager used to show survey dialogs; a null return makes the show
     * paths do nothing.
     */
    public interface TriggerListener {
        FragmentManager provideFragmentManager();
    }

    /**
     * Reads through the delegate keyed by PROPERTIES[0]; onSurveyStart and onWebSurveyStart read
     * the same slot directly.
     */
    public final TriggerListener getListener() {
        return (TriggerListener) listenerProperty.getValue(PROPERTIES[0]);
    }

    public final void setListener(TriggerListener listener) {
        listenerProperty.setValue(PROPERTIES[0], listener);
    }

    /**
     * Stores the application only; onCreate later casts it to MainApplication, so any other
     * Application subclass fails there with a ClassCastException.
     */
    public TriggerService(@NonNull Application activityProvider) {
        this.application = activityProvider;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Registers straight on the current activity's registry under fixed keys, so these
        // launchers are not tied to a lifecycle and must be unregistered by hand in onDestroy. The
        // current activity must exist when the observed owner is created.
        cameraResultLauncher = ((MainApplication) application).getCurrentActivity().getActivityResultRegistry().register("cameraRequestPermission", new ActivityResultContracts.RequestMultiplePermissions(), new CameraPhotoCallback(this, (MainApplication) application));
        audioResultLauncher = ((MainApplication) application).getCurrentActivity().getActivityResultRegistry().register("audioRequestPermission", new ActivityResultContracts.RequestMultiplePermissions(), new MultiCallbackHandler(this));
        loadSingleMediaLauncher = ((MainApplication) application).getCurrentActivity().getActivityResultRegistry().register("getContent", new ActivityResultContracts.GetContent(), new ResultCallbackAdapter(this, 0));
        takePhotoLauncher = ((MainApplication) application).getCurrentActivity().getActivityResultRegistry().register("takePicture", new ActivityResultContracts.TakePicture(), new PictureResultCallback(this));
    }

    /**
     * Nothing happens from start to stop; only create and destroy touch the launchers.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Unregistering releases the keys and callbacks held by the activity's registry; each
        // launcher must have been assigned by onCreate, or this throws a NullPointerException.
        cameraResultLauncher.unregister();
        audioResultLauncher.unregister();
        loadSingleMediaLauncher.unregister();
        takePhotoLauncher.unregister();
    }

    /**
     * Return a consistent, unique ID for each device on your client's installation.
     */
    @NonNull
    @Override
    public String getUniqueId() {
        // The ID is read from the debug settings on each call rather than cached here.
        return DebugSettings.uniqueDeviceId.getValue();
    }

    /*
        Handle a change in state in the Trigger SDK - start survey.
     */
    @Override
    public void onSurveyStart(@NonNull SurveyFrameConfig config) {
        SurveyOverlayManager overlayManager = SurveyOverlayManager.INSTANCE;
        // Overlay path: when the overlay manager marks the overlay visible, the new survey
        // replaces any existing overlay window; otherwise the dialog path below is used.
        if (SurveyOverlayManager.overlayVisible) {
            ServiceLocator2.instance.getUiService().setListener(overlayManager);
            OverlayView overlayView = overlayManager.getSurveyView();
            if (overlayView != null) {
                // removeView throws IllegalArgumentException when the view is not attached to the
                // window manager, so a stale overlay reference is tolerated and ignored.
                try {
                    SurveyOverlayManager.windowManager.removeView(overlayView);
                } catch (IllegalArgumentException ignored) {}
            }
            overlayView = new OverlayView(MainApplication.getAppContext(), config);
            overlayView.setListener(overlayManager);
            int layoutFlag;
            // TYPE_SYSTEM_ALERT is deprecated for overlays from Android O, where
            // TYPE_APPLICATION_OVERLAY is required; older versions keep the legacy type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutFlag = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Full-screen and translucent; FLAG_NOT_TOUCH_MODAL lets touches outside the window's
            // bounds pass to windows behind it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    layoutFlag,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT
            );
            SurveyOverlayManager.windowManager.addView(overlayView, params);
            // Records the new view so the next survey start can find and remove it.
            SurveyOverlayManager.surveyViewDelegate.setValue(SurveyOverlayManager.PROPERTIES[0], overlayView);
            ServiceLocator2 serviceLocator = ServiceLocator2.instance;
            // Starts the survey on the shared coroutine scope with default start; this method
            // returns without waiting for it.
            BuildersKt.launch(
                    ((CoroutineScopeHolder) serviceLocator.get(CoroutineScopeHolder.class)).coroutineScope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new StartSurveyContinuation(overlayView, null)
            );
            Context applicationContext = AppContextHolder.applicationContext;
            int startColor = applicationContext.getColor(R.color.ds_transparent);
            Context context = AppContextHolder.applicationContext;
            int endColor = context.getColor(R.color.ds_backgroundBackdrop);
            // Fades the overlay's backdrop from transparent to the backdrop color. ArgbEvaluator
            // interpolates each color channel, whereas plain int interpolation would pass through
            // unrelated colors. The duration comes from the motion_transition integer resource.
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setIntValues(startColor, endColor);
            valueAnimator.setEvaluator(new ArgbEvaluator());
            valueAnimator.addUpdateListener(new OverlayColorUpdateListener(overlayView));
            Context c = AppContextHolder.applicationContext;
            valueAnimator.setDuration(c.getResources().getInteger(R.integer.motion_transition));
            valueAnimator.start();
        } else {
            // Dialog path: shows nothing if there is no listener or it returns no fragment
            // manager; each call adds a new dialog, with no check for one already shown.
            TriggerListener triggerListener = (TriggerListener) this.listenerProperty.getValue(PROPERTIES[0]);
            if (triggerListener != null) {
                FragmentManager triggerFragmentManager = triggerListener.provideFragmentManager();
                if (triggerFragmentManager != null) {
                    SurveyDialog surveyDialog = new SurveyDialog(config);
                    surveyDialog.show(triggerFragmentManager, SurveyDialog.class.getName());
                }
            }
        }
    }

    //handle a change in state in the Trigger SDK - start WebView survey.
    @Override
    public void onWebSurveyStart(@NonNull SurveyWebViewFragment fragment) {
        TriggerListener triggerListener = (TriggerListener) listenerProperty.getValue(PROPERTIES[0]);
        if (triggerListener != null) {
            FragmentManager fragmentManager = triggerListener.provideFragmentManager();
            if (fragmentManager != null) {
                // A WebView survey is shown only when no overlay is visible and no fragment with
                // this tag is present, so repeated starts do not stack dialogs.
                if (!SurveyOverlayManager.overlayVisible) {
                    Fragment fragmentAlreadyVisible =
                            fragmentManager.findFragmentByTag("SurveyWebViewFragment");
                    if (fragmentAlreadyVisible == null) {
                        fragment.getDialogAnimations();
                        fragment.setCallback(this);
                        // showNow commits synchronously, which is why requireView can be called
                        // right after it; a plain show would leave the view not yet created.
                        fragment.showNow(fragmentManager, "SurveyWebViewFragment");
                        // The root view must be a ViewGroup. If findWebView finds no WebView along
                        // the first nested ViewGroup chain, none of the settings or the chrome
                        // client are applied.
                        ViewGroup rootView = (ViewGroup) fragment.requireView();
                        WebView webView = findWebView(rootView);
                        if (webView != null) {
                            // Overview mode with a wide viewport fits the page to the screen
                            // width; zoom stays available by gesture while the on-screen zoom
                            // buttons are hidden.
                            webView.getSettings().setLoadWithOverviewMode(true);
                        }
                        if (webView != null) {
                            webView.getSettings().setUseWideViewPort(true);
                        }
                        if (webView != null) {
                            webView.getSettings().setBuiltInZoomControls(true);
                        }
                        if (webView != null) {
                            webView.getSettings().setDisplayZoomControls(false);
                        }

                        if (webView != null) {
                            webView.setWebChromeClient(new WebChromeClient() {
                                @Override
                                public void onPermissionRequest(PermissionRequest request) {
                                    // The request is stored before its resources are inspected, so
                                    // code outside this method can reach it.
                                    TriggerService.this.permissionRequest = request;
                                    for (String resource : request.getResources()) {
                                        // Only audio capture is handled. It is granted when both
                                        // audio permissions are already held; otherwise both are
                                        // requested through audioResultLauncher. Any other
                                        // resource is neither granted nor denied here.
                                        if (resource.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                                            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.RECORD_AUDIO)
                                                    == PackageManager.PERMISSION_GRANTED &&
                                                    ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.MODIFY_AUDIO_SETTINGS)
                                                            == PackageManager.PERMISSION_GRANTED) {
                                                PermissionRequest pendingRequest = TriggerService.this.permissionRequest;
                                                if (pendingRequest != null) {
                                                    pendingRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                                                }
                                            } else {
                                                ActivityResultLauncher<String[]> permissionLauncher =
                                                        TriggerService.this.audioResultLauncher;
                                                // Launching requires onCreate to have assigned
                                                // audioResultLauncher.
                                                permissionLauncher.launch(
                                                        new String[]{
                                                                Manifest.permission.RECORD_AUDIO,
                                                                Manifest.permission.MODIFY_AUDIO_SETTINGS
                                                        },
                                                        null
                                                );
                                            }
                                        }
                                    }

                                }

                                @Override
                                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                                    // Keeps the callback so whichever handler finishes the choice
                                    // can deliver the result; cancelling the dialog hands the same
                                    // callback to ValueCallbackCancelListener.
                                    TriggerService.this.fileCallback = filePathCallback;
                                    AlertDialog.Builder builder =
                                            new AlertDialog.Builder(fragment.requireContext())
                                                    .setTitle(R.string.dialog_choose_photo);
                                    Context photoContext = AppContextHolder.applicationContext;
                                    String takePhoto = photoContext.getResources().getString(R.string.dialog_take_photo);
                                    Context galleryContext = AppContextHolder.applicationContext;
                                    String chooseFromGallery = galleryContext.getResources().getString(R.string.dialog_choose_photo);
                                    // Item order fixes the indexes the click listener receives: 0
                                    // for take photo, 1 for choose from gallery. The title and the
                                    // second item use the same string resource.
                                    builder.setItems(new String[]{takePhoto, chooseFromGallery}, new ImageSourceClickListener(TriggerService.this));
                                    builder.setOnCancelListener(new ValueCallbackCancelListener(filePathCallback));
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                    // Returning true tells the WebView this app will answer
                                    // filePathCallback, so it must eventually be invoked, with
                                    // null if nothing is chosen.
                                    return true;
                                }
                            });
                        }

                    }
                }
            }
        }
    }

    /**
     * Clears any earlier photo file and its URI before a new capture begins.
     */
    public final void preparePhotoCapture() {
        clearPhotoFile();
    }

    public final void clearPhotoFile() {
        // The delete result is ignored; path and URI are reset whether or not a file existed or
        // the delete succeeded.
        File photoFile = new File(photoPath);
        if (photoFile.exists()) {
            photoFile.delete();
        }
        photoPath = "";
        photoUri = null;
    }

    // Descends into the first child ViewGroup only and returns the WebView found there, if any.
    public final WebView findWebView(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            // WebView itself extends ViewGroup, so it passes this check first and is told apart by
            // the inner test.
            if (child instanceof ViewGroup) {
                if (child instanceof WebView) {
                    return (WebView) child;
                } else {
                    return findWebView((ViewGroup) child);
                }
            }
        }
        return null;
    }

    /*
     * Handle a change in state in the Trigger SDK - a scenario was loaded; a load error is logged.
     */
    @Override
    public void onScenarioLoad(@NonNull TriggerInfo triggerInfo, @Nullable Exception exception) {
        // A successful load arrives with a null exception and produces no log.
        if (exception != null) {
            this.reportTriggerError("Scenario Load Error", triggerInfo, exception);
        }
    }

    /*
     * Handle a change in state in the Trigger SDK - a scenario reported an error.
     */
    @Override
    public void onScenarioError(@NonNull TriggerInfo triggerInfo, @NonNull Exception exception) {
        this.reportTriggerError("Scenario Error", triggerInfo, exception);
    }

    public final void reportTriggerError(String errorMessage, TriggerInfo triggerInfo, Exception exception) {
        // Example: "Scenario Error" with program key K gives "Scenario Error: Key=K".
        String detailedMessage =
                errorMessage + ": Key=" + triggerInfo.getProgramKey();

        EventLogger.errorLogger.reportError(detailedMessage, 1, exception);
    }

    /*
     * Handle a change in state in the Trigger SDK - a survey download finished, successfully or with an error.
     */
    @Override
    public void onSurveyDownloadCompleted(@NonNull TriggerInfo triggerInfo, @NonNull String surveyId, @Nullable Exception exception) {
        String message;
        // A failure is reported as an error and returns early; success falls through to an info
        // log. For survey ID s42 the error text becomes "Survey download error (s42): Key="
        // followed by the program key.
        if (exception != null) {
            String errorMessage =
                    "Survey download error (" + surveyId + ")";

            this.reportTriggerError(errorMessage, triggerInfo, exception);
            return;
        }
        message = "Survey download (downloadSurvey()) success " + surveyId + ": Key=" + triggerInfo.getProgramKey();
        EventLogger.logInfo(EventLogger.errorLogger, message, 1, null, 4);
    }

    /*
     * Handle a change in state in the Trigger SDK - app feedback received.
     */
    @Override
    public void onAppFeedback(@NonNull TriggerInfo triggerInfo, @NonNull Map<String, String> data) {
    }

    /**
     * Finishing or quitting a WebView survey both remove any captured photo file and reset its
     * path and URI.
     */
    @Override
    public void onWebViewSurveyFinished(@NonNull String serverId, @NonNull String projectId) {
        this.clearPhotoFile();
    }

    @Override
    public void onWebViewSurveyQuit(@NonNull String serverId, @NonNull String projectId) {
        this.clearPhotoFile();
    }

    /*
     * Handle a WebView survey error - the error is logged.
     */
    @Override
    public void onWebViewSurveyError(@NonNull String serverId, @NonNull String projectId, @NonNull Exception exception) {
        // Unlike finish and quit, an error only logs and leaves any photo file and its path in
        // place.
        PlatformUtils.INSTANCE.logError("WebView Survey error " + serverId + " " + projectId, exception, null);
    }

    static {
        // Static initializers run in textual order, so this block runs before the field at the end
        // of the class and delegatedProperties receives the filled array. The descriptor names the
        // listener property and its getter signature.
        KProperty<Object>[] properties = new KProperty[1];
        properties[0] = new MutablePropertyReference1Impl(TriggerService.class, "listener",
                "getListener()Lcom/brabelia/testsdkapp/core/services/TriggerService$TriggerListener;", 0);
        PROPERTIES = properties;
    }

    /**
     * Another name for the same array, not a copy.
     */
    public static final KProperty<Object>[] delegatedProperties = PROPERTIES;
}
