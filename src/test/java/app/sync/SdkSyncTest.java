/*
 * Runs the SDK's configuration, server registry, token handling and sync jobs against a
 * BackendServer started over the data folder, with its own store folder per test. setUp starts the
 * backend and passes its URL through the sdk.backend.url system property before the SDK is
 * configured, then registers the Demo server that every test uses. tearDown stops the backend and
 * clears the property. Kotlin suspend functions are called from Java through run, which wraps
 * runBlocking and passes the Continuation on as the last argument.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import app.api.response.StatusResponse;
import app.db.DbContext;
import app.error.SdkException;
import app.sync.domain.CheckCfrContinuationKt;
import app.sync.domain.DownloadResult;
import app.sync.domain.GetAuthorizationCoroutineKt;
import app.sync.domain.UploadRespondentContinuationKt;

import backend.BackendServer;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.ProgramDownloadResult;
import com.brabelia.mobilesdk.SurveySDK;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.database.externals.ScenarioCounter;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.sync.request.ApiResponse;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Paths;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

import net.lorralin.HttpStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.core.ModuleAccessor;

/** The SDK core and sync jobs against the stand-in backend on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SdkSyncTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer backend;
    private Server demo;

    @Before
    public void setUp() throws Exception {
        // The backend serves survey and program data from the data folder and keeps what the SDK
        // uploads in the temporary store, read back later through respondents.
        backend = new BackendServer(Paths.get("stubs/backend/data"), tmp.newFolder("store").toPath()).start();
        // The property is set before configure and cleared in tearDown, so no later test sees it.
        System.setProperty("sdk.backend.url", backend.url);
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).configure();
        demo = BrabeliaServer.INSTANCE.configure("Demo", "ws.euro.surveys.example", "demo-client", "demo-secret");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        System.clearProperty("sdk.backend.url");
    }

    /**
     * Runs a suspend block to completion on the calling thread. An exception thrown inside the
     * block propagates out of runBlocking, which lets assertThrows see an SdkException.
     */
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /**
     * Returns the authorization header for a server through the sync queue. The tests compare
     * headers to see whether a token was reused.
     */
    private String token(String serverId) throws InterruptedException {
        return run((scope, c) -> GetAuthorizationCoroutineKt.getAuthorization(SyncController.instance.queue, serverId, c));
    }

    @Test
    public void serversAreRegisteredOnceWithTheirFolder() throws Exception {
        // Configuring the same host and credentials again returns the existing server: the id is
        // the same, and the first name Demo is kept rather than Renamed.
        Server again = BrabeliaServer.INSTANCE.configure("Renamed", "ws.euro.surveys.example", "demo-client", "demo-secret");
        assertEquals(demo.getServerId(), again.getServerId());
        assertEquals("Demo", again.getName());
        assertEquals("ws.euro.surveys.example", BrabeliaServer.INSTANCE.getServer(demo.getServerId()).getHost());
        // one of the servers listed (the app's start configures its own region servers too)
        assertEquals(1, BrabeliaServer.INSTANCE.getServers().stream().filter(s -> s.getServerId().equals(demo.getServerId())).count());
        // Registering also creates the server's folder under the SDK path.
        assertTrue(new File(ModuleAccessor.instance.getPath().getServerPath(demo.getServerId()).getPath()).isDirectory());
    }

    @Test
    public void coreServicesLayOutTheFolders() throws Exception {
        String root = ModuleAccessor.instance.getPath().rootUri.getPath();
        // A version path is root/serverId/surveyId/packages/version; version 3 of demo on server s
        // gives root/s/demo/packages/3.
        assertEquals(root + "/s/demo/packages/3", ModuleAccessor.instance.getPath().getVersionPath("s", "demo", 3).getPath());
        // Configuring also creates a temp folder at the root.
        assertTrue(new File(root, "temp").isDirectory());
    }

    @Test
    public void tokenIsReusedUntilItExpiresAndBadCredentialsAreRefused() throws Exception {
        String header = token(demo.getServerId());
        assertTrue(header.startsWith("Bearer "));
        // A second call within the token's life returns the identical header.
        assertEquals(header, token(demo.getServerId()));

        // 900 s leave no time once the client's 15-minute margin is taken off, so each call gets a new token.
        Server shortLived = BrabeliaServer.INSTANCE.configure("Short", "ws.us.surveys.example", "short-client", "short-secret");
        assertNotEquals(token(shortLived.getServerId()), token(shortLived.getServerId()));

        Server wrong = BrabeliaServer.INSTANCE.configure("Wrong", "ws.au.surveys.example", "demo-client", "not-the-secret");
        // With the wrong secret the token request fails, and the SdkException comes out through
        // runBlocking.
        assertThrows(SdkException.class, () -> token(wrong.getServerId()));
    }

    @Test
    public void triggerProgramIsDownloadedManagedAndDeleted() throws Exception {
        String id = demo.getServerId();
        // A successful download stores the program with published version 1 and two active
        // scenarios, whose scripts sit in the scenario store.
        assertTrue(TriggerSDK.INSTANCE.download(id, "demo-program").getResult());
        assertEquals(1, TriggerSDK.INSTANCE.getPrograms(id).size());
        assertEquals(1L, TriggerSDK.INSTANCE.getPrograms(id).get(0).getPublishedVersion());
        assertEquals(2, TriggerSDK.INSTANCE.getActiveScenarioCount(id, "demo-program"));
        assertTrue(DbContext.instance.getScenarioDb().getScenarios(id, "demo-program").get(0).getScript().contains("function onEvent"));
        assertTrue(counters(id).getResult());

        TriggerSDK.INSTANCE.setProgramVariable(id, "demo-program", "visits", "3");
        assertEquals("3", TriggerSDK.INSTANCE.getProgramVariable(id, "demo-program", "visits"));
        // After deleteProgram, the program list is empty and the variable set above reads back
        // null.
        TriggerSDK.INSTANCE.deleteProgram(id, "demo-program", true);
        assertEquals(0, TriggerSDK.INSTANCE.getPrograms(id).size());
        assertNull(TriggerSDK.INSTANCE.getProgramVariable(id, "demo-program", "visits"));

        // Test mode is reset in finally, so a failing download cannot leave it on for later tests.
        TriggerSDK.INSTANCE.setTestMode(true);
        try {
            assertTrue(TriggerSDK.INSTANCE.download(id, "demo-program").getResult());
        } finally {
            TriggerSDK.INSTANCE.setTestMode(false);
        }
        // An unknown program key gives a false result rather than an exception.
        assertFalse(TriggerSDK.INSTANCE.download(id, "no-such-program").getResult());
    }

    @Test
    public void surveyPackageIsUnpackedOnceThenNotModified() throws Exception {
        String id = demo.getServerId();
        // The package is unpacked into the path for version 1, with configs.json at its top.
        assertTrue(SurveySDK.INSTANCE.downloadSurvey(id, "SURVEY1").getResult());
        assertEquals(1, SurveySDK.INSTANCE.getSurvey(id, "SURVEY1").getPackageVersion());
        assertTrue(new File(ModuleAccessor.instance.getPath().getVersionPath(id, "SURVEY1", 1).getPath(), "configs.json").isFile());
        assertEquals(1, SurveySDK.INSTANCE.getSurveyList().size());

        // Asking for version 1 again, the version already downloaded, returns NOT_MODIFIED.
        HttpStatus again = SdkSyncTest.<ApiResponse>run((scope, c) -> SyncController.instance.syncModule.getRequest().downloadPackage(id, "SURVEY1", 1, c)).getStatusCode();
        assertEquals(HttpStatus.NOT_MODIFIED, again);

        SurveySDK.INSTANCE.deleteSurvey(id, "SURVEY1");
        assertNull(SurveySDK.INSTANCE.getSurvey(id, "SURVEY1"));
    }

    /**
     * The Deferred is started outside the block and only awaited inside run.
     */
    private static ProgramDownloadResult counters(String serverId) throws Exception {
        Deferred<ProgramDownloadResult> download = TriggerSDK.INSTANCE.downloadCountersAsync(serverId, "demo-program");
        return run((scope, c) -> download.await(c));
    }

    /**
     * Builds a respondent for SURVEY1 with a contactId, one answer q1 = 5 and custom data naming
     * demo-program and scenario 1. It then uploads the respondent and returns the HTTP status of
     * the upload.
     */
    private HttpStatus answer(String respondentId, String contactId) throws Exception {
        String id = demo.getServerId();
        DbContext.instance.getRespondentDb().createOrUpdate(id, "SURVEY1", respondentId, "sid-" + respondentId);
        DbContext.instance.getResponseDb().updateRespondentValue(id, "SURVEY1", respondentId, Map.of("contactId", contactId));
        DbContext.instance.getResponseDb().updateResponse(id, "SURVEY1", respondentId, Map.of("status", "complete"), Map.of("q1", "5"));
        // These values reach the uploaded record, which the backend stores with a
        // DigitalFeedbackContext ScenarioId of 1.
        DbContext.instance.getResponseDb().updateCustomData(id, "SURVEY1", respondentId, Map.of("programKey", "demo-program", "scenarioId", "1"));
        return SdkSyncTest.<DownloadResult>run((scope, c) -> UploadRespondentContinuationKt.uploadRespondent(SyncController.instance.events, id, "SURVEY1", respondentId, c)).getResponse().getStatusCode();
    }

    @Test
    public void theContactFrequencyAnswerIsReadAndTheRespondentIsUploadedWithItsValuesAndCounted() throws Exception {
        String id = demo.getServerId();
        // The program is downloaded before the contact frequency check and the upload, both of
        // which name demo-program.
        TriggerSDK.INSTANCE.download(id, "demo-program");
        assertEquals("ok", cfr("c-7"));

        assertEquals(HttpStatus.UNKNOWN, answer("r1", "c-7")); // 201 Created is not one of the named statuses
        JsonObject stored = backend.respondents("SURVEY1").get(0);
        assertEquals("5", stored.getAsJsonObject("ResponseValues").get("q1").getAsString());
        assertEquals(1, stored.getAsJsonObject("DigitalFeedbackContext").get("ScenarioId").getAsInt());

        // The counters the server gives back are stored for the scenario's scripts.
        assertTrue(counters(id).getResult());
        // After one upload, the hour and total counts for scenario 1 are both 1.
        ScenarioCounter counter = DbContext.instance.getScenarioDb().getCounters(id, 1, "SURVEY1");
        assertEquals(1, counter.getCurrentHourCount());
        assertEquals(1, counter.getTotalCount());
    }

    /**
     * Runs the contact frequency check for demo-program and SURVEY1 and returns the status field
     * of the JSON answer.
     */
    private String cfr(String contactId) throws Exception {
        return SdkSyncTest.<DownloadResult>run((scope, c) -> CheckCfrContinuationKt.checkCfr(SyncController.instance.uploader, demo.getServerId(), "demo-program", "SURVEY1", contactId, c))
                .getResponse().toJson(StatusResponse.class).getStatus();
    }
}
