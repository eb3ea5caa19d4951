/*
 * Checks the Room-backed stores that the SDK's Setup.configure puts behind DbContext, reading each
 * one through the same DbContext instance after a fresh configure per test. Server, survey and
 * preference data go to a single shared core database. Responses go to a file per respondent, and
 * program trigger data to a file under the server's folder. The tests assert both stored values
 * and where those files appear on disk.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.database.RoomDatabaseFactory;
import app.db.DbContext;
import app.survey.state.AnswerState;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.database.externals.Program;
import com.brabelia.mobilesdk.database.externals.ProgramUrl;
import com.brabelia.mobilesdk.database.externals.ScenarioCounter;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.externals.Survey;
import com.brabelia.mobilesdk.database.externals.SurveyLanguage;
import com.brabelia.mobilesdk.database.providers.room.RoomDataModule;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's Room stores as BrabeliaSDK.Setup.configure wires them, on SQLite files under a temporary root. */
@RunWith(RobolectricTestRunner.class)
public class RoomStoresTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File root;
    private DbContext db;

    @Before
    public void configure() throws Exception {
        root = tmp.newFolder("sdk");
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).rootPath(Uri.fromFile(root)).configure();
        db = DbContext.getInstance();
    }

    @Test
    public void configureSharesOneFactoryAndOpensOnlyTheCoreFile() throws Exception {
        // The factory is fetched before the reads, and its map is checked after them. The map then
        // shows that the server, survey and pref stores together opened only the database keyed
        // core, stored as shared/core.sqlite.
        RoomDatabaseFactory factory = ((RoomDataModule) db.dataModule).getProvider$mobilesdk_release();
        db.getServerDb().getServerList();
        db.getSurveyDb().getSurveyList();
        db.dataModule.getPref().getPref("k", "v");
        assertEquals(Collections.singleton("core"), factory.databases.keySet());
        assertTrue(new File(root, "shared/core.sqlite").isFile());
    }

    @Test
    public void serverRegistryUpdatesByNameAndFindsByIdAndCredentials() throws Exception {
        // createOrUpdate matches servers by name. The second Acme call keeps the first server id
        // and replaces host and credentials. Lookup by the old host and credentials therefore
        // returns null, and only two servers remain.
        Server first = db.getServerDb().createOrUpdate("Acme", "acme.example", "id1", "secret1");
        Server moved = db.getServerDb().createOrUpdate("Acme", "new.example", "id2", "secret2");
        db.getServerDb().createOrUpdate("Other", "other.example", "id3", "secret3");
        assertEquals(first.getServerId(), moved.getServerId());
        assertEquals("new.example", db.getServerDb().getServer(first.getServerId()).getHost());
        assertEquals("Acme", db.getServerDb().getServer("new.example", "id2", "secret2").getName());
        assertNull(db.getServerDb().getServer("acme.example", "id1", "secret1"));
        assertEquals(2, db.getServerDb().getServerList().size());
    }

    @Test
    public void surveyCatalogueKeepsLanguagesAndDeletesSoftThenHard() throws Exception {
        // With one language in the list, getDefaultLanguage returns it, code en.
        AnswerState configs = new AnswerState(0, "Demo", "A demo", 0, 7,
                Arrays.asList(new SurveyLanguage(1, "en", "English", "English", true)), null, null, null, 0);
        // The 3 passed here comes back as the package version.
        db.getSurveyDb().createOrUpdate("s1", "v1", 3, configs, false);
        Survey survey = db.getSurveyDb().getSurvey("s1", "v1");
        assertEquals(3, survey.getPackageVersion());
        assertEquals("en", survey.getDefaultLanguage().getCode());

        // deleteSurvey is soft: the survey leaves getSurveyList but appears in
        // getDeletedSurveyList until cleanupSurvey removes it.
        db.getSurveyDb().deleteSurvey("s1", "v1");
        assertTrue(db.getSurveyDb().getSurveyList().isEmpty());
        assertEquals(1, db.getSurveyDb().getDeletedSurveyList().size());
        db.getSurveyDb().cleanupSurvey("s1", "v1");
        assertTrue(db.getSurveyDb().getDeletedSurveyList().isEmpty());
    }

    @Test
    public void prefMissStoresTheDefault() throws Exception {
        // A miss stores the default it was given. The first call returns and saves first, so the
        // second call gets first, not its own default second; createOrUpdate then overwrites the
        // value.
        assertEquals("first", db.dataModule.getPref().getPref("lang", "first"));
        assertEquals("first", db.dataModule.getPref().getPref("lang", "second"));
        db.dataModule.getPref().createOrUpdate("lang", "de");
        assertEquals("de", db.dataModule.getPref().getPref("lang", "x"));
    }

    @Test
    public void responseStoreKeepsEachKindPerRespondent() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("Q1", "2");
        // The answers map is reused and changed to 3 before the second call, so the read of 3
        // shows the second call stored the new value. That call's empty control map leaves the
        // earlier shown entry in place.
        db.getResponseDb().updateResponse("s1", "v1", "g1", Collections.singletonMap("Q1", "shown"), answers);
        db.getResponseDb().updateRespondentValue("s1", "v1", "g1", Collections.singletonMap("age", "40"));
        db.getResponseDb().updateCustomData("s1", "v1", "g1", Collections.singletonMap("src", "push"));
        answers.put("Q1", "3");
        db.getResponseDb().updateResponse("s1", "v1", "g1", Collections.emptyMap(), answers);

        assertEquals("3", db.getResponseDb().getResponse("s1", "v1", "g1").get("Q1"));
        assertEquals("shown", db.getResponseDb().getResponseControl("s1", "v1", "g1").get("Q1"));
        assertEquals("40", db.getResponseDb().getRespondentValue("s1", "v1", "g1").get("age"));
        // getCustomData takes a key and returns one value, unlike the map getters.
        assertEquals("push", db.getResponseDb().getCustomData("s1", "v1", "g1", "src"));
        // Each respondent gets its own response.sqlite under s1/v1/responses/g1.
        assertTrue(new File(root, "s1/v1/responses/g1/response.sqlite").isFile());
        // An unknown respondent yields an empty map, not null.
        assertTrue(db.getResponseDb().getResponse("s1", "v1", "g2").isEmpty());
    }

    @Test
    public void triggerStoreHoldsProgramsPrefsScenariosAndCounters() {
        // ProgramUrl takes two URLs, and the second is the one getCfrUrl returns.
        db.getProgramDb().createOrUpdate("s1", "p1", false, 5, new ProgramUrl("https://c", "https://f"));
        // The true passed to updateProgram reads back as getStarted.
        db.getProgramDb().updateProgram("s1", "p1", true);
        Program program = db.getProgramDb().getProgram("s1", "p1");
        assertTrue(program.getStarted());
        assertEquals("https://f", program.getProgramUrl$mobilesdk_release().getCfrUrl());

        db.getProgramPrefDb().createOrUpdate("s1", "p1", "seen", "yes");
        // The stored yes wins over the default no.
        assertEquals("yes", db.getProgramPrefDb().getPref("s1", "p1", "seen", "no"));

        db.getScenarioDb().createOrUpdate("s1", "p1", 9, "trigger();");
        // Counters are keyed by server, scenario id 9 and survey v1. The four counts come back in
        // hour, day, week and total order.
        db.getScenarioDb().createOrUpdateCounter("s1", 9, "v1", 1, 2, 3, 4);
        ScenarioCounter counter = db.getScenarioDb().getCounters("s1", 9, "v1");
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), Arrays.asList(counter.getCurrentHourCount(),
                counter.getCurrentDayCount(), counter.getCurrentWeekCount(), counter.getTotalCount()));
        assertEquals("trigger();", db.getScenarioDb().getScenarios("s1", "p1").get(0).getScript());

        // After the scenarios and the program are deleted, getCounters still returns an object,
        // with total 0, rather than null.
        db.getScenarioDb().deleteScenarios("s1", "p1");
        db.getProgramDb().deleteProgram("s1", "p1");
        assertTrue(db.getProgramDb().getPrograms("s1").isEmpty());
        assertEquals(0, db.getScenarioDb().getCounters("s1", 9, "v1").getTotalCount());
        // Programs, prefs, scenarios and counters share s1/trigger.sqlite under the server's
        // folder.
        assertTrue(new File(root, "s1/trigger.sqlite").isFile());
    }
}
