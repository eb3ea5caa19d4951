/*
 * Runs the trigger SDK against a local backend stub and records everything the downloaded program
 * reports. Setup starts the stub with a new temporary store, points the SDK at it through the
 * "sdk.backend.url" property, configures a server, and registers the log bridge and callback
 * before downloading the program. The two scenario loads and their script logs are therefore
 * already recorded when a test starts. Each test then sends events and checks the recorded
 * callbacks, the script log lines and the program variables.
 */
package com.brabelia.mobilesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import app.trigger.BeaconTrigger;

import backend.BackendServer;

import com.brabelia.mobilesdk.trigger.ProgramCallback;
import com.brabelia.mobilesdk.trigger.TriggerInfo;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class TriggerSDKTest {
    /**
     * The program id shared by setCallback, download, getProgramVariable and deleteProgram.
     */
    private static final String PROGRAM = "demo-program";
    private BackendServer server;
    private String serverId;
    /**
     * Synchronized because script output can arrive off the test thread, as the note above the
     * wait loop says. The other lists are only read after that wait.
     */
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private final List<Exception> errors = new ArrayList<>();
    private final List<Exception> loads = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<SurveyFrameConfig> starts = new ArrayList<>();
    /**
     * Released once, by the first survey start; the purchase test waits on it.
     */
    private final CountDownLatch started = new CountDownLatch(1);

    /**
     * Each notification is recorded in its own list for the assertions. Download completion and
     * web survey starts are ignored.
     */
    private final ProgramCallback callback = new ProgramCallback() {
        public void onAppFeedback(TriggerInfo info, Map<String, String> map) { feedback.add(map); }
        public void onScenarioError(TriggerInfo info, Exception exc) { errors.add(exc); }
        public void onScenarioLoad(TriggerInfo info, Exception exc) { loads.add(exc); }
        public void onSurveyDownloadCompleted(TriggerInfo info, String surveyId, Exception exc) { }
        public void onSurveyStart(SurveyFrameConfig config) { starts.add(config); started.countDown(); }
        public void onWebSurveyStart(SurveyWebViewFragment fragment) { }
    };

    @Before
    public void downloadProgram() throws Exception {
        // A new temporary store per test, so backend data written by one test is not seen by the
        // next.
        server = new BackendServer(Paths.get("stubs/backend/data"), Files.createTempDirectory("store")).start();
        System.setProperty("sdk.backend.url", server.url);
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).configure();
        serverId = BrabeliaServer.INSTANCE.configure("Test", "test.example", "demo-client", "demo-secret").getServerId();
        TriggerSDK.INSTANCE.setScriptBridge(logs::add);
        TriggerSDK.INSTANCE.setCallback(serverId, PROGRAM, callback);
        // Setup fails here unless the download reports success.
        assertTrue(TriggerSDK.INSTANCE.download(serverId, PROGRAM).getResult());
    }

    @After
    public void stop() {
        // Cleared so the stub's address does not leak into later tests in the same JVM.
        System.clearProperty("sdk.backend.url");
        server.stop();
    }

    @Test
    public void thirdPurchaseCountedInPrefsPassesCountersAndCfrAndStartsTheSurvey() throws Exception {
        // Two scenarios loaded, each reported with a null exception, so neither failed to load.
        assertEquals(Arrays.asList(null, null), loads);
        assertEquals(List.of("scenario 1 started on Android", "scenario 2 started"), logs);
        TriggerSDK.INSTANCE.notifyEvent("purchase", Map.of("contactId", "c-1"));
        TriggerSDK.INSTANCE.notifyEvent("purchase", Map.of("contactId", "c-1"));
        // Two purchases only raise the counter to "2" and start no survey.
        assertEquals("2", TriggerSDK.INSTANCE.getProgramVariable(serverId, PROGRAM, "purchases"));
        assertTrue(starts.isEmpty());

        // The third purchase is the one whose check leads to the survey start.
        TriggerSDK.INSTANCE.notifyEvent("purchase", Map.of("contactId", "c-1"));
        // The check answers off the main thread; the script's onCfr is handed to the main thread.
        for (int i = 0; i < 200 && !started.await(50, TimeUnit.MILLISECONDS); i++) {
            // Up to 200 waits of 50 ms, about 10 s, idling the main looper between waits so the
            // posted onCfr can run.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, started.getCount());
        assertTrue(logs.contains("SURVEY1 completes today: 0, in total: 0"));
        assertTrue(logs.contains("cfr SURVEY1: ok"));
        SurveyFrameConfig config = starts.get(0);
        assertEquals("SURVEY1", config.getSurveyId());
        assertEquals("c-1", config.getCustomData().get("contactId"));
        // Once the survey has started the counter is back to "0".
        assertEquals("0", TriggerSDK.INSTANCE.getProgramVariable(serverId, PROGRAM, "purchases"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void eachScenarioGetsEventsScriptErrorsAreReportedAndDeletingUnloads() throws Exception {
        // App feedback and a beacon entry both reach onAppFeedback; the beacon arrives as a map
        // carrying its id.
        TriggerSDK.INSTANCE.notifyAppFeedback(Map.of("rating", "5"));
        TriggerSDK.INSTANCE.notifyBeaconEnter(new BeaconTrigger("b-1", 1, 2), Map.of());
        assertEquals(List.of(Map.of("rating", "5"), Map.of("beacon", "b-1")), feedback);

        // no beacon info: the script's TypeError reaches onScenarioError, not the caller
        TriggerSDK.INSTANCE.notifyEvent(serverId, PROGRAM, "__onBeaconEnter", Map.of());
        // Exactly one error is recorded, and its message names the missing uuid.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).getMessage().contains("uuid"));

        TriggerSDK.INSTANCE.notifyEvent("purchase", Map.of());
        TriggerSDK.INSTANCE.deleteProgram(serverId, PROGRAM, false);
        TriggerSDK.INSTANCE.notifyEvent("purchase", Map.of());
        // Only the purchase sent before deleteProgram counts. The one sent after it leaves the
        // variable at "1".
        assertEquals("1", TriggerSDK.INSTANCE.getProgramVariable(serverId, PROGRAM, "purchases"));
    }
}
