/*
 * Starts a backend from the shared data directory once for the class, then drives overlay mode
 * under Robolectric with a configured server and program. windows() lists the views the overlay
 * manager has added to its window manager, texts() collects every TextView's text in a view tree,
 * and waitFor runs the main looper while background work completes. The test opens a survey
 * through overlay taps, quits it with a swipe, then starts an unknown survey and checks that the
 * error page appears.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.debug.DebugSettings;
import app.errors.ServiceLocator2;
import app.program.sync.AddOrUpdateProgramCoroutineKt;

import backend.BackendServer;

import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.testsdkapp.MainApplication;
import com.brabelia.testsdkapp.R;
import com.brabelia.testsdkapp.core.services.TriggerService;
import com.brabelia.testsdkapp.digitalfeedback.overlay.SdkOverlayService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Overlay mode from the app's start: the service while the app is paused, and a triggered survey in the overlay window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SurveyOverlayTest {
    /**
     * Shared by every test in the class; it is started before the first test and stopped after the
     * last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(Paths.get("stubs/backend/data"), Files.createTempDirectory("store")).start();
        // The server's url goes into the sdk.backend.url system property, which stopBackend clears
        // again.
        System.setProperty("sdk.backend.url", backend.url);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("sdk.backend.url");
    }

    /**
     * Runs at most 200 rounds of 50 ms looper time plus a 50 ms real sleep, about ten seconds in
     * all. It does not fail on timeout, so each caller asserts the condition afterwards; the final
     * idle runs any tasks still queued.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> windows() {
        // The shadow tracks the views added to the manager's windowManager, which is how the test
        // can see whether a window is open.
        ShadowWindowManagerImpl wm = Shadow.extract(SurveyOverlayManager.windowManager);
        return wm.getViews();
    }

    /**
     * Depth first, so a parent's text comes before its children's; a view that is neither a
     * TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void theOverlaysTapsStartTheSurveyThroughTheScriptFadesOutOnQuitAndShowsALoadError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned server id is used for the program, the overlay settings and both survey
        // starts below.
        String serverId = BrabeliaServer.INSTANCE.configure("Demo", "ws.euro.surveys.example", "demo-client", "demo-secret").getServerId();
        // runBlocking waits for the suspending addOrUpdateProgram, whose continuation is passed in
        // as done.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                AddOrUpdateProgramCoroutineKt.addOrUpdateProgram(serverId, "demo-program", "Shop", List.of("purchase"), null, done));
        // What the overlay setup stores, and what MainActivity.onPause starts when overlays are permitted and enabled.
        ShadowSettings.setCanDrawOverlays(true);
        DebugSettings.overlayEnabled.setValue(true);
        DebugSettings.overlayServerId.setValue(serverId);
        DebugSettings.overlayProgramKey.setValue("demo-program");
        DebugSettings.overlayEvent.setValue("purchase");
        // Creating the service must already have added its overlay view as a window.
        ServiceController<SdkOverlayService> service = Robolectric.buildService(SdkOverlayService.class).create();
        assertTrue(windows().contains(service.get().overlay));

        // The demo program's scenario 1 asks the contact-frequency check on the third purchase and starts the survey.
        for (int i = 0; i < 3; i++) {
            service.get().overlay.performClick();
        }
        // First the survey view must exist, then its content must have children, before its text
        // can be checked.
        waitFor(() -> SurveyOverlayManager.INSTANCE.getSurveyView() != null);
        OverlayView view = SurveyOverlayManager.INSTANCE.getSurveyView();
        waitFor(() -> view.controller.contentView != null && view.controller.contentView.getChildCount() > 0);
        assertTrue(texts(view.controller.contentView).contains("Do you use the app every day?"));
        assertTrue(windows().contains(view));

        // A swipe up quits the survey: the window is removed, and the view is expected to end
        // fully transparent.
        view.controller.onSwipeUp();
        waitFor(() -> !windows().contains(view));
        assertFalse(windows().contains(view));
        assertEquals(0.0f, view.getAlpha(), 0.0f);

        // A survey the server does not have shows the error in the overlay window, until the user closes it.
        ((TriggerService) ServiceLocator2.instance.get(TriggerService.class)).onSurveyStart(new SurveyFrameConfig(serverId, "NO_SUCH_SURVEY"));
        // Read at once after onSurveyStart, so the manager holds the new view before its content
        // loads.
        OverlayView failed = SurveyOverlayManager.INSTANCE.getSurveyView();
        String message = app.getString(R.string.error_something_went_wrong);
        waitFor(() -> failed.controller.contentView != null && texts(failed.controller.contentView).contains(message));
        assertTrue(texts(failed.controller.contentView).contains(message));
        assertTrue(windows().contains(failed));

        // Destroying the service must leave the manager's overlayVisible flag false.
        service.destroy();
        assertFalse(SurveyOverlayManager.overlayVisible);
    }
}
