/*
 * Runs the app from its own start, with Robolectric building MainApplication from the manifest
 * against a local backend stub started once for the class. One test checks what the start leaves
 * in place: the application context holder, the services in ServiceLocator2, seven configured
 * servers, and an event log that stores the app's version. The other seeds a finished respondent
 * marked for upload and runs one scheduler pass, expecting the respondent on the stub backend.
 */
package com.brabelia.testsdkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.db.DbContext;
import app.errors.ServiceLocator2;
import app.eventlog.model.EventLogRecord;
import app.lifecycle.AppLifecycleObserver;
import app.platform.PlatformUtils;
import app.storage2.EventLogDatabase;
import app.storage2.IdentityQuery;

import backend.BackendServer;

import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.SurveySDK;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.testsdkapp.core.services.TriggerService;
import com.fenlanor.platform.generated.core.EventLogType;

import config.DataService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;

import nc.AppContextHolder;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app from its own start: Robolectric builds MainApplication from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static BackendServer backend;

    static {
        try {
            backend = new BackendServer(Paths.get("stubs/backend/data"), Files.createTempDirectory("store")).start();
            System.setProperty("sdk.backend.url", backend.url);
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so a failed start is wrapped.
            throw new RuntimeException(e);
        }
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    @Test
    public void appStartsWithItsServicesAndServers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppContextHolder.applicationContext);
        ServiceLocator2 services = ServiceLocator2.instance;
        assertNotNull(services.get(DataService.class));
        assertNotNull(services.get(TriggerService.class));
        // The app's start is expected to leave exactly seven configured servers.
        assertEquals(7, BrabeliaServer.INSTANCE.getServers().size());
        // the platform event log records with the app's own values
        PlatformUtils.INSTANCE.logEvent(null, "Started", EventLogType.INFO, Collections.emptyMap(), null);
        // The record stored by logEvent carries the app's own version, "1.0.0".
        assertEquals("1.0.0", ((EventLogRecord) new EventLogDatabase().query(EventLogRecord.class, IdentityQuery.INSTANCE).get(0)).appVersion);
    }

    @Test
    public void schedulerRunUploadsAPendingRespondent() throws Exception {
        Server demo = BrabeliaServer.INSTANCE.configure("Demo", "ws.euro.surveys.example", "demo-client", "demo-secret");
        String id = demo.getServerId();
        // The survey is downloaded first so the respondent rows written below belong to a known
        // survey.
        assertTrue(SurveySDK.INSTANCE.downloadSurvey(id, "SURVEY1").getResult());
        DbContext db = DbContext.instance;
        db.getRespondentDb().createOrUpdate(id, "SURVEY1", "r1", "sid-r1");
        db.getResponseDb().updateResponse(id, "SURVEY1", "r1", Map.of("status", "complete"), Map.of("q1", "5"));
        // as a finished survey leaves its respondent: waiting for the upload
        db.getRespondentDb().setUpdatePending(id, "SURVEY1", "r1");

        // one run of the scheduler, on its own thread
        AppLifecycleObserver.instance.executor.submit(AppLifecycleObserver.instance).get();
        // The single pending respondent has reached the backend.
        assertEquals(1, backend.respondents("SURVEY1").size());
    }
}
