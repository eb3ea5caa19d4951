/*
 * Drives MainActivity under Robolectric from launch: the navigation ribbon, the survey-start
 * callback and, with a local BackendServer running, the event-log upload on pause and the web
 * survey's link handling, file chooser and microphone permission. Tests that need the server go
 * through launchWithServer, which sets the sdk.backend.url system property to the server's address
 * before launching; close closes the activities and undoes both after each test. Background work
 * is awaited by polling: at most 200 rounds of a 50 ms sleep plus 10 ms of main-looper time,
 * roughly ten seconds, after which the assertions run anyway.
 */
package com.brabelia.testsdkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.errors.ServiceLocator2;
import app.eventlog.model.EventLogRecord;
import app.fragments.CompanyFragment;
import app.fragments.LogFragment;
import app.fragments.ProgramFragment;
import app.fragments.SettingsFragment;
import app.platform.PlatformUtils;
import app.program.sync.AddOrUpdateProgramCoroutineKt;
import app.storage2.EventLogDatabase;
import app.storage2.IdentityQuery;

import backend.BackendServer;

import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.web.SurveyEndBridge;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment2;
import com.brabelia.testsdkapp.core.services.TriggerService;
import com.fenlanor.platform.ui.nav.NavRibbon;

import dialogs.SurveyDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import tabs.Tab;

/** MainActivity as the app starts it (MainApplication from the manifest, then the launcher activity). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set only by launchWithServer, so it stays null in the ribbon and survey-dialog tests and
     * close skips the server teardown for them.
     */
    private BackendServer server;
    /**
     * Temporary directory handed to the backend; the event-log test reads the posted body from its
     * eventlogs subfolder.
     */
    private Path store;

    @After
    public void close() {
        // Activities are closed first, whether or not a server was started.
        AppHost.closeActivities();
        if (server != null) {
            // Cleared so a later test that starts no server doesn't see the address of this
            // stopped one.
            System.clearProperty("sdk.backend.url");
            server.stop();
        }
    }

    /**
     * Advances Robolectric's main-looper clock by ms and runs the tasks that fall due, so posted
     * UI work such as fragment transactions finishes before the next assertion.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Clicks the tabs in the order 1, 2, 3, 0, ending on 0 so the first tab is also reached by a
     * click after another tab was shown; each click must put that tab's fragment in the content
     * container and make the ribbon report its tag.
     */
    @Test
    public void theRibbonOpensTheFourTabs() {
        MainActivity activity = AppHost.launch();
        // Indexed like Tab.values(): shown[i] is the fragment class expected for the i-th tab.
        Class<?>[] shown = {ProgramFragment.class, CompanyFragment.class, LogFragment.class, SettingsFragment.class};
        NavRibbon ribbon = activity.findViewById(R.id.navRibbon);
        for (int i : new int[] {1, 2, 3, 0}) {
            // The tab's button is found by its tag, and the click goes to its inner
            // btnImg_btnAction view.
            ribbon.findViewWithTag(Tab.values()[i].getTag()).findViewById(R.id.btnImg_btnAction).performClick();
            idle(100);
            // The fragment now in the activityContent container, which the click should have
            // swapped in.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
            // The message is the actual fragment, so a failure shows which one was shown instead.
            assertTrue(String.valueOf(fragment), shown[i].isInstance(fragment));
            assertEquals(Tab.values()[i].getTag(), ribbon.getSelectedId());
        }
    }

    @Test
    public void surveyStartCallbackShowsTheSurveyDialog() {
        // TriggerService is fetched from ServiceLocator2 after launch; calling onSurveyStart
        // directly for survey SURVEY1 on server id srv should add a SurveyDialog tagged with its
        // class name.
        MainActivity activity = AppHost.launch();
        ((TriggerService) ServiceLocator2.instance.get(TriggerService.class)).onSurveyStart(new SurveyFrameConfig("srv", "SURVEY1"));
        // The dialog is added by a fragment transaction, which only runs once the looper is idled.
        idle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(SurveyDialog.class.getName()) instanceof SurveyDialog);
    }

    /** The app adds the demo program from the stand-in server; its scenario opens the web survey on the "webSurvey" event. */
    private SurveyWebViewFragment webSurveyFromScript(MainActivity activity) throws Exception {
        // Registers a server configuration; its id addresses both the program added below and the
        // event sent to it.
        String serverId = BrabeliaServer.INSTANCE.configure("Test", "test.example", "demo-client", "demo-secret").getServerId();
        // runBlocking waits for the suspending addOrUpdateProgram, with done as its continuation,
        // so the program exists before the event is sent.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                AddOrUpdateProgramCoroutineKt.addOrUpdateProgram(serverId, "demo-program", "Demo", List.of(), null, done));
        // The webSurvey event, with contactId c-1, is what the program's scenario reacts to by
        // opening the web survey.
        TriggerSDK.INSTANCE.notifyEvent(serverId, "demo-program", "webSurvey", Map.of("contactId", "c-1"));
        // Looked up right after notifyEvent, so the fragment must already be added; the loop below
        // only waits for its page to load.
        SurveyWebViewFragment fragment = (SurveyWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("SurveyWebViewFragment");
        // Polls with a 50 ms sleep and 10 ms of looper time until the WebView shadow records a
        // loaded URL, giving up after 200 rounds.
        for (int i = 0; i < 200 && shadowOf(fragment.getWebView()).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            idle(10);
        }
        return fragment;
    }

    private MainActivity launchWithServer() throws Exception {
        store = Files.createTempDirectory("store");
        // The server serves stubs/backend/data and records what it receives into a fresh temporary
        // store.
        server = new BackendServer(Paths.get("stubs/backend/data"), store).start();
        // Set before AppHost.launch so the address is already in place when the app starts.
        System.setProperty("sdk.backend.url", server.url);
        return AppHost.launch();
    }

    /** Answers the activity's last permission request as the system would. */
    private static void answerPermissions(MainActivity activity, int... results) {
        // Robolectric keeps the last requestPermissions call; its request code and permission
        // names are passed back with the given results, one per requested permission in the same
        // order.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /**
     * logError stores an event-log record; pausing the activity is expected to lead to an upload,
     * after which the record is on the server and gone from the local store.
     */
    @Test
    public void pausingTheAppPostsTheStoredEventLogThroughWorkManager() throws Exception {
        launchWithServer();
        PlatformUtils.INSTANCE.logError("Program sync failed", new Exception("no route"), null);
        AppHost.started.get(0).pause();
        // Posted, then deleted from the store.
        Path posted = store.resolve("eventlogs");
        EventLogDatabase log = new EventLogDatabase();
        // An empty local log is the sign that the upload ran and deleted the records; the loop
        // also stops after 200 rounds.
        for (int i = 0; i < 200 && !log.query(EventLogRecord.class, IdentityQuery.INSTANCE).isEmpty(); i++) {
            Thread.sleep(50);
            idle(10);
        }
        // Only the first posted file is read; the record logged above must appear with its message
        // and exception text.
        String body = Files.readString(Files.list(posted).findFirst().get());
        assertTrue(body, body.contains("\"message\":\"Program sync failed\"") && body.contains("no route"));
        // Checked again because the loop also ends on timeout.
        assertTrue(log.query(EventLogRecord.class, IdentityQuery.INSTANCE).isEmpty());
    }

    @Test
    public void triggerScriptOpensTheWebSurveyAForeignLinkOpensTheLinkDialogAndTheBridgeEndClosesIt() throws Exception {
        MainActivity activity = launchWithServer();
        WebView web = webSurveyFromScript(activity).getWebView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The survey is loaded from the server's /websurvey/SURVEY1 path with the program key
        // among its query parameters.
        assertTrue(url, url.startsWith(server.url + "/websurvey/SURVEY1?") && url.contains("programKey=demo-program"));
        // The page is requested with a bearer Authorization header.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization").startsWith("Bearer "));

        // A link within the survey stays in it; a foreign one opens in the link dialog, whose close button closes it.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false means the WebView loads the URL itself: the same survey URL with one more
        // parameter stays in the survey.
        assertFalse(client.shouldOverrideUrlLoading(web, url + "&page=2"));
        // true means the client took over: a URL on another host goes to the link dialog.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://help.example.org/faq"));
        idle(100);
        SurveyWebViewFragment2 link = (SurveyWebViewFragment2) activity.getSupportFragmentManager().findFragmentByTag("External WebView");
        // The label shows only the host, while the dialog's WebView loads the full URL.
        assertEquals("help.example.org", link.lblUrl.getText().toString());
        assertEquals("https://help.example.org/faq", shadowOf(link.getWebView()).getLastLoadedUrl());
        link.btnClose.performClick();
        idle(100);
        // After the close click and idling, the link dialog is gone but the survey fragment
        // remains until the bridge call below.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("External WebView"));

        // The page's bridge ends the survey and closes it.
        ((SurveyEndBridge) shadowOf(web).getJavascriptInterface("mobileBridge")).onSurveyEnd();
        idle(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SurveyWebViewFragment"));
    }

    /**
     * Three chooser rounds share one callback: gallery pick, camera photo, then cancel; answers
     * records each callback call in order, so every round must answer exactly once.
     */
    @Test
    public void fileChooserAnswersWithTheGalleryPickOrTheCameraPhotoAndCancelAnswersNull() throws Exception {
        MainActivity activity = launchWithServer();
        WebView web = webSurveyFromScript(activity).getWebView();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<List<Uri>> answers = new ArrayList<>();
        // Keeps null as null and turns URIs into a list, so the final comparison tells a cancel
        // from a pick.
        ValueCallback<Uri[]> files = uris -> answers.add(uris == null ? null : List.of(uris));

        chrome.onShowFileChooser(web, files, null);
        // Item 0 is Take photo and item 1 Choose photo; the clicks below rely on that order.
        assertEquals(List.of("Take photo", "Choose photo"), List.of(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));

        chrome.onShowFileChooser(web, files, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Taking a photo first asks for a permission; granting it lets the camera intent start.
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult photo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        // The camera result carries no data, so the answer must be the photoUri kept in
        // TriggerService, checked at the end.
        shadowOf(activity).receiveResult(photo.intent, Activity.RESULT_OK, null);

        chrome.onShowFileChooser(web, files, null);
        // Cancelling the chooser must still answer the callback, with null, since WebView expects
        // every file request to be answered.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(10);
        Uri photoUri = ((TriggerService) ServiceLocator2.instance.get(TriggerService.class)).photoUri;
        // The photo URI comes from the app's file-provider authority.
        assertEquals("com.brabelia.testsdkapp.provider", photoUri.getAuthority());
        assertEquals(Arrays.asList(List.of(Uri.parse("content://media/1")), List.of(photoUri), null), answers);
    }

    /**
     * The same audio-capture request is made twice: with both requested permissions granted the
     * WebView request is granted, with the second one denied it is denied.
     */
    @Test
    public void microphoneRequestIsGrantedWithBothAudioPermissionsAndDeniedOtherwise() throws Exception {
        MainActivity activity = launchWithServer();
        WebView web = webSurveyFromScript(activity).getWebView();
        List<String> answers = new ArrayList<>();
        // A hand-made request that records grant and deny calls; its origin is the server's
        // address.
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(server.url); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE}; }
            public void grant(String[] resources) { answers.add("grant " + String.join(",", resources)); }
            public void deny() { answers.add("deny"); }
        };
        shadowOf(web).getWebChromeClient().onPermissionRequest(request);
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        shadowOf(web).getWebChromeClient().onPermissionRequest(request);
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("grant " + PermissionRequest.RESOURCE_AUDIO_CAPTURE, "deny"), answers);
    }
}
