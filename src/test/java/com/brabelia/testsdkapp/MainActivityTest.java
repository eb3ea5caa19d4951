package com.brabelia.testsdkapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.errors.ServiceLocator2;
import app.fragments.CompanyFragment;
import app.fragments.LogFragment;
import app.fragments.ProgramFragment;
import app.fragments.SettingsFragment;

import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.testsdkapp.core.services.TriggerService;

import backend.BackendServer;

import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.web.SurveyEndBridge;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;

import dialogs.SurveyDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tabs.Tab;

/** MainActivity as the app starts it (MainApplication from the manifest, then the launcher activity). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    private MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /** The host closes what it started, so no activity stays subscribed to the app's events. */
    @After
    public void close() {
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void theRibbonOpensTheFourTabs() {
        MainActivity activity = launch();
        Class<?>[] shown = {ProgramFragment.class, CompanyFragment.class, LogFragment.class, SettingsFragment.class};
        for (int i = 0; i < shown.length; i++) {
            activity.onSelected(Tab.values()[i].getTag());
            idle(100);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
            assertTrue(String.valueOf(fragment), shown[i].isInstance(fragment));
        }
    }

    @Test
    public void surveyStartCallbackShowsTheSurveyDialog() {
        MainActivity activity = launch();
        ((TriggerService) ServiceLocator2.instance.get(TriggerService.class)).onSurveyStart(new SurveyFrameConfig("srv", "SURVEY1"));
        idle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(SurveyDialog.class.getName()) instanceof SurveyDialog);
    }

    @Test
    public void webSurveyStartShowsThePageAndTheBridgeEndClosesIt() throws Exception {
        BackendServer server = new BackendServer(Paths.get("stubs/backend/data"), Files.createTempDirectory("store")).start();
        System.setProperty("sdk.backend.url", server.url);
        try {
            MainActivity activity = launch();
            String serverId = BrabeliaServer.INSTANCE.configure("Test", "test.example", "demo-client", "demo-secret").getServerId();
            SurveyWebViewFragment fragment = SurveyWebViewFragment.Companion.newInstance();
            fragment.setupWebView(serverId, "SURVEY1", Map.of());
            ((TriggerService) ServiceLocator2.instance.get(TriggerService.class)).onWebSurveyStart(fragment);
            org.robolectric.shadows.ShadowWebView web = shadowOf(fragment.getWebView());
            for (int i = 0; i < 200 && web.getLastLoadedUrl() == null; i++) {
                Thread.sleep(50);
                idle(10);
            }
            assertTrue(String.valueOf(web.getLastLoadedUrl()), web.getLastLoadedUrl().startsWith(server.url + "/websurvey/SURVEY1?"));
            ((SurveyEndBridge) web.getJavascriptInterface("mobileBridge")).onSurveyEnd();
            idle(100);
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SurveyWebViewFragment") == null);
        } finally {
            System.clearProperty("sdk.backend.url");
            server.stop();
        }
    }
}
