/*
 * Writes a version-1 trigger database by hand, lets the SDK's setup open it, and reads the rows
 * back through DbContext. The checks show that stored values survive the upgrade. They also show
 * that fields absent from the version-1 tables come back as an empty counter URL and a zero weekly
 * count.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.db.DbContext;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.database.externals.Program;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A trigger.sqlite left at schema 1 is upgraded through 2 to 3 when the SDK opens it. */
@RunWith(RobolectricTestRunner.class)
public class TriggerMigrationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void versionOneTriggerDatabaseIsMigratedToThree() throws Exception {
        File root = tmp.newFolder("sdk");
        // The folder name s1 is the same id passed as the first argument to getProgram and
        // getCounters below.
        File file = new File(root, "s1/trigger.sqlite");
        // SQLite does not create missing folders, so s1 is made before the file is opened.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `programs` (`programKey` TEXT NOT NULL, `started` INTEGER NOT NULL, `publishedVersion` INTEGER NOT NULL, PRIMARY KEY(`programKey`))");
        old.execSQL("CREATE TABLE `scenario` (`programKey` TEXT NOT NULL, `scenarioId` INTEGER NOT NULL, `script` TEXT NOT NULL, PRIMARY KEY(`programKey`, `scenarioId`))");
        old.execSQL("CREATE TABLE `programPref` (`programKey` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`programKey`, `key`))");
        old.execSQL("CREATE TABLE `scenarioCounter` (`scenarioId` INTEGER NOT NULL, `surveyId` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`scenarioId`, `surveyId`))");
        // Program row: key p1, started 1, publishedVersion 7. Counter row below: scenario 9,
        // survey v1, total 12.
        old.execSQL("INSERT INTO programs VALUES (?, ?, ?)", new Object[]{"p1", 1, 7});
        old.execSQL("INSERT INTO scenarioCounter VALUES (?, ?, ?)", new Object[]{9, "v1", 12});
        // Sets the file's user_version to 1. Closing it before setup lets the SDK open the file
        // itself.
        old.setVersion(1);
        old.close();

        // The root path points the SDK at the temporary folder, where it finds s1/trigger.sqlite.
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).rootPath(Uri.fromFile(root)).configure();
        DbContext db = DbContext.getInstance();
        Program program = db.getProgramDb().getProgram("s1", "p1");
        assertEquals(7, program.getPublishedVersion());
        // The version-1 programs table has no URL columns, so the upgraded row reads an empty
        // counter URL.
        assertEquals("", program.getProgramUrl$mobilesdk_release().getCounterUrl());
        assertEquals(12, db.getScenarioDb().getCounters("s1", 9, "v1").getTotalCount());
        // scenarioCounter held only totalCount; the current week's count reads 0.
        assertEquals(0, db.getScenarioDb().getCounters("s1", 9, "v1").getCurrentWeekCount());
    }
}
