package com.brabelia.mobilesdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;


import backend.BackendServer;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.BrabeliaServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;


@RunWith(RobolectricTestRunner.class)
public class SurveyWebViewFragmentTest {
    private BackendServer server;

    @After
    public void stop() {
        System.clearProperty("sdk.backend.url");
        server.stop();
    }

    @Test
    public void loadsTheAuthorisedSurveyPageAndTheBridgeFinishesIt() throws Exception {
        server = new BackendServer(Paths.get("stubs/backend/data"), Files.createTempDirectory("store")).start();
        System.setProperty("sdk.backend.url", server.url);
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).configure();
        String serverId = BrabeliaServer.INSTANCE.configure("Test", "test.example", "demo-client", "demo-secret").getServerId();

        List<String> finished = new ArrayList<>();
        SurveyWebViewFragment fragment = SurveyWebViewFragment.Companion.newInstance();
        fragment.setupWebView(serverId, "SURVEY1", Map.of());
        fragment.setCallback(new SurveyWebViewFragmentCallback() {
            public void onWebViewSurveyFinished(String s, String projectId) { finished.add("finished " + projectId); }
            public void onWebViewSurveyQuit(String s, String projectId) { finished.add("quit " + projectId); }
            public void onWebViewSurveyError(String s, String projectId, Exception e) { finished.add("error " + projectId); }
        });
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        fragment.showNow(activity.getSupportFragmentManager(), "SurveyWebViewFragment");

        ShadowWebView web = shadowOf(fragment.getWebView());
        for (int i = 0; i < 200 && web.getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url + "/websurvey/SURVEY1?"));
        String auth = web.getLastAdditionalHttpHeaders().get("Authorization");
        // The stand-in serves the page only with the token the SDK obtained.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setRequestProperty("Authorization", auth);
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("mobileBridge.onSurveyEnd()"));
        }

        SurveyEndBridge bridge = (SurveyEndBridge) web.getJavascriptInterface("mobileBridge");
        assertNotNull(bridge);
        bridge.onSurveyEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("finished SURVEY1"), finished);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SurveyWebViewFragment") == null);
    }
}
