/*
 * Starts a backend from the shared data directory once for the class, then checks the beacon path
 * from the app's start and the bluetooth restart. The first test registers a program callback that
 * collects app feedback maps, downloads the program, stores one beacon region in DebugSettings,
 * announces the change and reports a beacon through BeaconBootstrap.monitor. The second test sends
 * an onScanFailed broadcast and checks that the adapter turns off at once and on again after a
 * second of looper time.
 */
package app.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.bluetooth.BluetoothPowerCycler;
import app.debug.DebugSettings;
import app.messaging2.MessageEvent;
import app.webview.compat.BoundaryAdapter;

import backend.BackendServer;

import bootstrap.BeaconBootstrap;

import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.trigger.ProgramCallback;
import com.brabelia.mobilesdk.trigger.TriggerInfo;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;
import com.brabelia.testsdkapp.MainApplication;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Beacons from the app's start: a stored region is monitored and its entry reaches the trigger script; a scan failure power-cycles bluetooth. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BeaconStarterTest {
    /**
     * The region id used both for the stored region and for the announced beacon.
     */
    private static final String UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";
    private static BackendServer backend;
    /**
     * Feedback maps from onAppFeedback, in order of arrival.
     */
    private final List<Map<String, String>> feedback = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(Paths.get("stubs/backend/data"), Files.createTempDirectory("store")).start();
        // The server's url goes into the sdk.backend.url system property until stopBackend clears
        // it.
        System.setProperty("sdk.backend.url", backend.url);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("sdk.backend.url");
    }

    @Test
    public void aStoredRegionEnteredReachesTheTriggerScript() throws Exception {
        String serverId = BrabeliaServer.INSTANCE.configure("Demo", "ws.euro.surveys.example", "demo-client", "demo-secret").getServerId();
        TriggerSDK.INSTANCE.setCallback(serverId, "demo-program", new ProgramCallback() {
            public void onAppFeedback(TriggerInfo info, Map<String, String> map) { feedback.add(map); }
            public void onScenarioError(TriggerInfo info, Exception exc) { }
            public void onScenarioLoad(TriggerInfo info, Exception exc) { }
            public void onSurveyDownloadCompleted(TriggerInfo info, String surveyId, Exception exc) { }
            public void onSurveyStart(SurveyFrameConfig config) { }
            public void onWebSurveyStart(SurveyWebViewFragment fragment) { }
        });
        // The program must have downloaded before the region is stored and the beacon announced.
        assertTrue(TriggerSDK.INSTANCE.download(serverId, "demo-program").getResult());

        // What the beacon dialog stores and announces: one region, any minor.
        DebugSettings.beaconData.setValue(List.of(new BoundaryAdapter(new BeaconRegionHolder(UUID, 3, null)).toJsonString()));
        // Dispatched with no payload; the event name alone announces the changed list.
        MessageEvent.factory.obtain("BEACON_LIST_UPDATED").dispatch(null);

        // Major 3 matches the stored region, and minor 9 is accepted because the region's minor is
        // null.
        BeaconBootstrap.monitor.announce(UUID, 3, 9, true);
        // Exactly one feedback map is expected, with the region id under the key "beacon".
        assertEquals(List.of(Map.of("beacon", UUID)), feedback);
    }

    @Test
    public void aScanFailureBroadcastPowerCyclesBluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothPowerCycler cycler = new BluetoothPowerCycler();
        // The adapter comes from initAdapter and is switched on first, so that the scan failure
        // has something to turn off.
        cycler.initAdapter(app);
        cycler.adapter.enable();

        // setPackage keeps the broadcast inside the app's own package.
        app.sendBroadcast(new Intent("onScanFailed").putExtra("errorCode", 2).setPackage(app.getPackageName()));
        // Running the queued receiver turns bluetooth off at once.
        ShadowLooper.idleMainLooper();
        assertFalse(cycler.adapter.isEnabled());
        // After one more second of looper time, the adapter is expected to be on again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(cycler.adapter.isEnabled());
    }
}
