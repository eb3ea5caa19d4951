package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import app.banner.BannerService;
import app.config.ConfigCache;
import app.errors.ServiceLocator2;

import backend.BackendServer;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.testsdkapp.digitalfeedback.overlay.SdkOverlayService;
import com.fenlanor.platform.core.services.UiService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import nc.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Overlay mode: the service while the app is paused, and a survey in the system-overlay window. */
@RunWith(RobolectricTestRunner.class)
public class SurveyOverlayTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer backend;
    private String serverId;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer(Paths.get("stubs/backend/data"), tmp.newFolder("store").toPath()).start();
        System.setProperty("sdk.backend.url", backend.url);
        Application app = RuntimeEnvironment.getApplication();
        new BrabeliaSDK.Setup(app).configure();
        AppContextHolder.applicationContext = app;
        Realm.P(app, "");
        ConfigCache.readyConfigs.put("core", new RealmConfiguration.Builder(app).b());
        ServiceLocator2.instance.register(UiService.class, new UiService(app));
        ServiceLocator2.instance.register(BannerService.class, new BannerService());
        serverId = BrabeliaServer.INSTANCE.configure("Demo", "ws.euro.surveys.example", "demo-client", "demo-secret").getServerId();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("sdk.backend.url");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(SurveyOverlayManager.windowManager);
        return wm.getViews();
    }

    @Test
    public void surveyShowsInTheOverlayWindowWhilePausedAndFadesOutOnQuit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(Settings.canDrawOverlays(app));
        ServiceController<SdkOverlayService> service = Robolectric.buildService(SdkOverlayService.class).create();
        assertTrue(SurveyOverlayManager.overlayVisible);
        assertTrue(windows().contains(service.get().overlay));

        // What TriggerService.onSurveyStart does while the overlay is visible.
        OverlayView view = new OverlayView(app, new SurveyFrameConfig(serverId, "SURVEY1"));
        view.setListener(SurveyOverlayManager.INSTANCE);
        SurveyOverlayManager.windowManager.addView(view, new WindowManager.LayoutParams(-1, -1,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
        SurveyOverlayManager.surveyViewDelegate.setValue(SurveyOverlayManager.PROPERTIES[0], view);
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new StartSurveyContinuation(view, null));
        waitFor(() -> view.controller.contentView != null && view.controller.contentView.getChildCount() > 0);
        assertTrue(view.controller.contentView.getChildCount() > 0);
        assertTrue(windows().contains(view));

        view.controller.onSwipeUp();
        waitFor(() -> !windows().contains(view));
        assertFalse(windows().contains(view));
        assertEquals(0.0f, view.getAlpha(), 0.0f);

        service.destroy();
        assertFalse(SurveyOverlayManager.overlayVisible);
    }
}
