/*
 * Exercises the respondent upload queue through the RespondentDb that DbContext gives after the
 * SDK is configured on a temporary root. Each test creates respondents for server s1 and survey
 * v1, moves them through the upload status calls, and checks pending counts, retry delays and soft
 * deletion. The stale-upload test goes past RespondentDb into the Room DAO to back-date one row,
 * so it relies on the factory's database map holding that survey under the key s1_v1.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.database.RoomDatabaseFactory;
import app.db.DbContext;
import app.model.UploadRecord;
import app.ops.RespondentStatus;
import app.ops.SyncStatus;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesdk.database.providers.room.RoomDataModule;
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import java.io.File;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The respondent upload queue (survey.sqlite per server and survey) and the rules its states follow. */
@RunWith(RobolectricTestRunner.class)
public class RespondentRepositoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File root;
    private RespondentDb respondents;

    @Before
    public void configure() throws Exception {
        // Each test gets a new folder, and the RespondentDb is read from DbContext only after
        // configure has run against it.
        root = tmp.newFolder("sdk");
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).rootPath(Uri.fromFile(root)).configure();
        respondents = DbContext.getInstance().getRespondentDb();
    }

    /**
     * Counts what getPendingRespondents returns for s1/v1. The tests show that NONE, IN_PROGRESS
     * and ERROR rows give 0 and a PENDING row gives 1.
     */
    private int pending() throws Exception {
        return respondents.getPendingRespondents("s1", "v1").size();
    }

    @Test
    public void queueMovesARespondentFromNewToUploaded() throws Exception {
        respondents.createOrUpdate("s1", "v1", "g1", "sid1");
        respondents.updateStatus("s1", "v1", "g1", RespondentStatus.COMPLETE);
        SurveyRespondent created = respondents.getRespondent("s1", "v1", "g1");
        // A new respondent starts at upload status NONE, and marking it COMPLETE does not queue
        // it: pending stays 0 until setUpdatePending.
        assertEquals(SyncStatus.NONE, created.getUploadStatus());
        assertEquals(RespondentStatus.COMPLETE, created.getStatus());
        assertEquals(0, pending());

        respondents.setUpdatePending("s1", "v1", "g1");
        assertEquals(1, pending());
        respondents.setUpdateProgress("s1", "v1", "g1");
        assertEquals(0, pending());
        // After a successful upload, getRespondent no longer finds the row, yet
        // getDeletedRespondents still lists it with SUCCESS. So success flags the row rather than
        // erasing it.
        respondents.setUpdateSuccess("s1", "v1", "g1");
        assertNull(respondents.getRespondent("s1", "v1", "g1"));
        assertEquals(SyncStatus.SUCCESS, respondents.getDeletedRespondents("s1", "v1").get(0).getUploadStatus());
        // The queue is stored in s1/v1/survey.sqlite under the configured root.
        assertTrue(new File(root, "s1/v1/survey.sqlite").isFile());
    }

    @Test
    public void eachErrorPushesTheNextTryFurtherBackUntilFiveRetries() throws Exception {
        respondents.createOrUpdate("s1", "v1", "g1", "sid1");
        long[] minutes = new long[5];
        for (int i = 0; i < 5; i++) {
            respondents.setUpdateError("s1", "v1", "g1");
            SurveyRespondent failed = respondents.getRespondent("s1", "v1", "g1");
            assertEquals(SyncStatus.ERROR, failed.getUploadStatus());
            // Minutes until the next try, rounded. For example, a next time 120000 ms ahead gives
            // 120000 / 60000.0 = 2.0, which rounds to 2. The rounding absorbs the few milliseconds
            // between setUpdateError and this read.
            minutes[i] = Math.round((failed.getNextUploadTime().getTime() - System.currentTimeMillis()) / 60000.0);
            assertEquals(0, pending());
        }
        // The delay grows by two minutes per error, from 2 to 10 over five errors. An ERROR row
        // does not count as pending until setUpdatePending puts it back.
        assertEquals("[2, 4, 6, 8, 10]", java.util.Arrays.toString(minutes));
        respondents.setUpdatePending("s1", "v1", "g1");
        assertEquals(1, pending());
    }

    @Test
    public void onlyUploadsInProgressForOverFiveMinutesGoBackToPending() throws Exception {
        respondents.createOrUpdate("s1", "v1", "stale", "a");
        respondents.createOrUpdate("s1", "v1", "fresh", "b");
        respondents.setUpdateProgress("s1", "v1", "stale");
        respondents.setUpdateProgress("s1", "v1", "fresh");
        // The DAO is reached through the data module's provider so the stale row's last upload
        // time can be written directly.
        RoomDatabaseFactory factory = ((RoomDataModule) DbContext.getInstance().dataModule).getProvider$mobilesdk_release();
        RoomRespondentDao dao = ((RoomSurveyDatabase) factory.databases.get("s1_v1")).respondentDao();
        UploadRecord stale = dao.get("stale", false);
        // Six minutes back puts this row past the five-minute limit, while fresh keeps whatever
        // setUpdateProgress stored.
        stale.setLastUploadTime(new Date(System.currentTimeMillis() - 6 * 60000));
        dao.update(stale);

        // Only the back-dated row returns to PENDING; the fresh one stays IN_PROGRESS.
        respondents.resetInProgressToUpload("s1", "v1");
        assertEquals(SyncStatus.PENDING, respondents.getRespondent("s1", "v1", "stale").getUploadStatus());
        assertEquals(SyncStatus.IN_PROGRESS, respondents.getRespondent("s1", "v1", "fresh").getUploadStatus());
    }

    @Test
    public void deleteOnlyFlagsAndCleanupRemovesOnlyFlaggedRows() throws Exception {
        respondents.createOrUpdate("s1", "v1", "g1", "a");
        respondents.createOrUpdate("s1", "v1", "g2", "b");
        // Cleaning up g2, which was never deleted, leaves it in place, as the last assertion
        // shows.
        respondents.cleanupRespondent("s1", "v1", "g2");
        // deleteRespondent only flags g1: getRespondent hides it, but getDeletedRespondents still
        // lists it.
        respondents.deleteRespondent("s1", "v1", "g1");
        assertNull(respondents.getRespondent("s1", "v1", "g1"));
        assertEquals("g1", respondents.getDeletedRespondents("s1", "v1").get(0).getGuid());

        // Cleanup removes the flagged row for good.
        respondents.cleanupRespondent("s1", "v1", "g1");
        assertTrue(respondents.getDeletedRespondents("s1", "v1").isEmpty());
        assertEquals("b", respondents.getRespondent("s1", "v1", "g2").getSid());
    }
}
