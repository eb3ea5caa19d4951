/*
 * Runs UploadEventLogOperation2 through WorkManager's test setup against a BackendServer and
 * checks the outcome on the local event log. setUp puts in place what the worker reads: an
 * eventlog Realm configuration in ConfigCache, an AppConfig and a DataService reporting a Wi-Fi
 * connection in ServiceLocator2, and one stored record with message Sync failed. runUpload
 * enqueues a one-time request and polls until its state is finished.
 */
package com.fenlanor.platform.nextgen.domain.operations;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.config.ConfigCache;
import app.errors.ServiceLocator2;
import app.eventlog.model.EventLogRecord;
import app.storage2.EventLogDatabase;
import app.storage2.EventLogInserter;
import app.storage2.IdentityQuery;

import backend.BackendServer;

import com.fenlanor.platform.generated.core.ConnectionType;

import config.DataService;

import io.realm.RealmConfiguration;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import platform.config.AppConfig;
import platform.config.ConnectionInfo;

/** The event-log upload worker, run by WorkManager, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class UploadEventLogOperationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer backend;
    private Path store;
    /**
     * Queries the stored records before and after the upload.
     */
    private final EventLogDatabase log = new EventLogDatabase();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        store = tmp.newFolder("store").toPath();
        backend = new BackendServer(Paths.get("stubs/backend/data"), store).start();
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(app);
        builder.a = tmp.newFolder("eventlog");
        ConfigCache.readyConfigs.put("eventlog", builder.b());
        ServiceLocator2.instance.register(AppConfig.class, new AppConfig(app, "SDKApp"));
        DataService network = new DataService(app);
        // The device reports a live Wi-Fi link, so in the failure test only the server is missing.
        network.connectionInfo = new ConnectionInfo(true, ConnectionType.WIFI);
        ServiceLocator2.instance.register(DataService.class, network);
        // SynchronousExecutor runs WorkManager's internal tasks on the calling thread, so
        // enqueueing doesn't wait on background threads.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        EventLogRecord record = new EventLogRecord();
        record.message = "Sync failed";
        // One record is stored before each test; the failure test expects exactly this one to
        // remain.
        log.write(new EventLogInserter(record));
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("sdk.backend.url");
        // Removes the eventlog configuration that points into this test's temporary folder.
        ConfigCache.readyConfigs.clear();
    }

    /**
     * Returns the final state, or whatever state the work has after 200 rounds of idling the main
     * looper and sleeping 25 ms, about five seconds, if it never finishes.
     */
    private WorkInfo.State runUpload() throws Exception {
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadEventLogOperation2.class).build();
        // Blocks until the enqueue operation itself completes, so the work can be looked up by id.
        work.enqueue(request).getResult().get();
        for (int i = 0; i < 200 && !work.getWorkInfoById(request.getId()).get().getState().isFinished(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return work.getWorkInfoById(request.getId()).get().getState();
    }

    @Test
    public void anUnreachableServerFailsTheWorkAndKeepsTheEvents() throws Exception {
        System.setProperty("sdk.backend.url", backend.url);
        // The property keeps the address, but nothing answers there once the server is stopped.
        backend.stop();
        assertEquals(WorkInfo.State.FAILED, runUpload());
        // A failed upload deletes nothing: the record from setUp is still there.
        assertEquals(1, log.query(EventLogRecord.class, IdentityQuery.INSTANCE).size());
        // Restarted before tearDown stops it again.
        backend.start();
    }
}
