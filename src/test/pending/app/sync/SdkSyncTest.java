package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import app.api.response.StatusResponse;
import app.db.DbContext;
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
        backend = new BackendServer(Paths.get("stubs/backend/data"), tmp.newFolder("store").toPath()).start();
        System.setProperty("sdk.backend.url", backend.url);
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).configure();
        demo = BrabeliaServer.INSTANCE.configure("Demo", "ws.euro.surveys.example", "demo-client", "demo-secret");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        System.clearProperty("sdk.backend.url");
    }

    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private String token(String serverId) throws InterruptedException {
        return run((scope, c) -> GetAuthorizationCoroutineKt.getAuthorization(SyncController.instance.queue, serverId, c));
    }






    @Test
    public void surveyPackageIsUnpackedOnceThenNotModified() throws Exception {
        String id = demo.getServerId();
        assertTrue(SurveySDK.INSTANCE.downloadSurvey(id, "demo-survey").getResult());
        assertEquals(1, SurveySDK.INSTANCE.getSurvey(id, "demo-survey").getPackageVersion());
        assertTrue(new File(ModuleAccessor.instance.getPath().getVersionPath(id, "demo-survey", 1).getPath(), "configs.json").isFile());
        assertEquals(1, SurveySDK.INSTANCE.getSurveyList().size());

        HttpStatus again = SdkSyncTest.<ApiResponse>run((scope, c) -> SyncController.instance.syncModule.getRequest().downloadPackage(id, "demo-survey", 1, c)).getStatusCode();
        assertEquals(HttpStatus.NOT_MODIFIED, again);

        SurveySDK.INSTANCE.deleteSurvey(id, "demo-survey");
        assertNull(SurveySDK.INSTANCE.getSurvey(id, "demo-survey"));
    }

    private static ProgramDownloadResult counters(String serverId) throws Exception {
        Deferred<ProgramDownloadResult> download = TriggerSDK.INSTANCE.downloadCountersAsync(serverId, "demo-program");
        return run((scope, c) -> download.await(c));
    }

    private HttpStatus answer(String respondentId, String contactId) throws Exception {
        String id = demo.getServerId();
        DbContext.instance.getRespondentDb().createOrUpdate(id, "demo-survey", respondentId, "sid-" + respondentId);
        DbContext.instance.getResponseDb().updateRespondentValue(id, "demo-survey", respondentId, Map.of("contactId", contactId));
        DbContext.instance.getResponseDb().updateResponse(id, "demo-survey", respondentId, Map.of("q1", "5"), Map.of("status", "complete"));
        DbContext.instance.getResponseDb().updateCustomData(id, "demo-survey", respondentId, Map.of("programKey", "demo-program", "scenarioId", "1"));
        return SdkSyncTest.<DownloadResult>run((scope, c) -> UploadRespondentContinuationKt.uploadRespondent(SyncController.instance.events, id, "demo-survey", respondentId, c)).getResponse().getStatusCode();
    }

    @Test
    public void respondentIsUploadedWithItsValuesAndFeedsTheContactFrequencyCheck() throws Exception {
        String id = demo.getServerId();
        TriggerSDK.INSTANCE.download(id, "demo-program");
        assertEquals("ok", cfr("c-7"));

        assertEquals(HttpStatus.UNKNOWN, answer("r1", "c-7")); // 201 Created is not one of the named statuses
        JsonObject stored = backend.respondents("demo-survey").get(0);
        assertEquals("5", stored.getAsJsonObject("ResponseValues").get("q1").getAsString());
        assertEquals(1, stored.getAsJsonObject("DigitalFeedbackContext").get("ScenarioId").getAsInt());
        assertEquals("blocked", cfr("c-7"));
        assertEquals("ok", cfr("c-8"));
    }

    private String cfr(String contactId) throws Exception {
        return SdkSyncTest.<DownloadResult>run((scope, c) -> CheckCfrContinuationKt.checkCfr(SyncController.instance.uploader, demo.getServerId(), "demo-program", "demo-survey", contactId, c))
                .getResponse().toJson(StatusResponse.class).getStatus();
    }

}
