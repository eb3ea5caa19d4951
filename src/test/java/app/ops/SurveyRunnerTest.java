/*
 * Runs SurveyRunner end to end on survey packages copied into the SDK's storage, with the data
 * layer replaced by a reflective proxy that keeps everything in an in-memory map of tables. setUp
 * wires the core module, DbContext, AppLifecycleObserver and SurveyEngineModule singletons. start
 * loads a survey and submits its start state, and submit sends at most one answer for the current
 * page. The engine listener records the question ids of each page shown, the latest validation
 * errors and the finishing question id. The tests then check page order, messages, stored values,
 * resuming, a second language and how script writes are stored.
 */
package app.ops;

import static org.junit.Assert.*;

import android.app.Application;
import app.db.DbContext;
import app.lifecycle.AppLifecycleObserver;
import app.survey.state.ValidationError2;
import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.database.DataModule;
import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.domain.ResponseDb;
import com.brabelia.mobilesdk.database.domain.SurveyDb;
import com.brabelia.mobilesdk.database.externals.Survey;
import com.brabelia.mobilesdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesdk.surveyengine.EngineLifeCycleListener;
import com.brabelia.mobilesdk.surveyengine.QuestionPageData;
import declarations.QuestionDeclarator;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.*;
import java.util.stream.Stream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sdk.core.ModuleAccessor;
import sdk.core.SdkCoreModule;
import survey.model.NavigationNode;
import survey.model.Node;
import survey.model.TextualNode;

@RunWith(RobolectricTestRunner.class)
public class SurveyRunnerTest {
    /**
     * Keyed by table name plus respondent guid, for example "ResponseG" for guid G; each value
     * maps column names to stored strings.
     */
    final Map<String, Map<String, String>> tables = new HashMap<>();
    /**
     * Names of proxied calls in order, leaving out the calls that only return another Db proxy.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * One entry per page shown, its question ids joined by commas, for example "i1,q4".
     */
    final List<String> pages = new ArrayList<>();
    /**
     * Holds only the last page's errors; each page shown overwrites it.
     */
    Map<String, ? extends List<ValidationError2>> errors;
    String finished;
    /**
     * Read by each start and by getSurvey, so a test that changes it must do so before calling
     * start.
     */
    String survey = "SURVEY1";
    SurveyEngineModule engine;

    /**
     * Every call treats args[2] as the respondent guid. Example: getResponse with guid G returns a
     * copy of tables["ResponseG"], and updateResponse with guid G merges args[3] into
     * "ResponseControlG" and args[4] into "ResponseG".
     */
    @SuppressWarnings("unchecked")
    <T> T db(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // A method returning another interface whose name ends in Db gets its own proxy, so
            // chained calls such as data.x().update(...) reach this same handler.
            if (method.getReturnType().getSimpleName().endsWith("Db")) return db(method.getReturnType());
            String name = method.getName();
            calls.add(name);
            if (name.equals("getSurvey")) return new Survey("srv", survey, "Sample", "", 1, 1, new ArrayList<>(), false);
            if (name.equals("getRespondent")) return new SurveyRespondent((String) args[2], "SID", RespondentStatus.INCOMPLETE, null, null, null, 0, false);
            // Returns a copy, so the caller's changes reach a table only through an update call; a
            // table read before any write is created empty.
            if (name.startsWith("get")) return new HashMap<>(tables.computeIfAbsent(name.substring(3) + args[2], k -> new HashMap<>()));
            if (name.equals("updateResponse")) {
                tables.computeIfAbsent("ResponseControl" + args[2], k -> new HashMap<>()).putAll((Map<String, String>) args[3]);
                tables.computeIfAbsent("Response" + args[2], k -> new HashMap<>()).putAll((Map<String, String>) args[4]);
            } else if (name.startsWith("update") && args[3] instanceof Map) {
                tables.computeIfAbsent(name.substring(6) + args[2], k -> new HashMap<>()).putAll((Map<String, String>) args[3]);
            }
            // Any other call only adds to calls and returns null.
            return null;
        });
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrabeliaSDK.Setup setup = new BrabeliaSDK.Setup(app);
        SdkCoreModule core = new SdkCoreModule();
        core.initialize(app, setup);
        // Installed before the copying below, which takes its target folders from the same core
        // module.
        ModuleAccessor.instance = new ModuleAccessor(core);
        // the packages as SurveySDK.downloadSurvey unpacks them: <root>/srv/<survey>/packages/1
        for (String id : new String[]{"SURVEY1", "SURVEY2"}) {
            Path source = new File("stubs/backend/data/surveys/" + id).toPath();
            // Version 1 under the server id "srv", which start also passes to loadSurvey.
            Path target = new File(core.getPath().getVersionPath("srv", id, 1).getPath()).toPath();
            try (Stream<Path> files = Files.walk(source)) {
                // Files.walk visits a directory before its contents, so each folder exists before
                // its files are copied in; REPLACE_EXISTING overwrites copies already there.
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path to = target.resolve(source.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to);
                    else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Every read and write of answers, respondents and statuses now goes through the proxy's
        // tables.
        DataModule data = db(DataModule.class);
        DbContext.instance = new DbContext(data);
        AppLifecycleObserver.instance = new AppLifecycleObserver(app);
        engine = new SurveyEngineModule();
        engine.initialize(app, setup);
        ModuleHolder.instance = new ModuleHolder(engine);
    }

    SurveyRunner start(String guid) {
        return start(guid, null);
    }

    /**
     * A null guid starts a new respondent, while the guid of an earlier run resumes its stored
     * answers; a null language keeps the survey's default texts.
     */
    SurveyRunner start(String guid, Integer language) {
        SurveyRunner runner = new SurveyRunner();
        runner.loadSurvey("srv", survey, language, guid, new HashMap<>(), new HashMap<>());
        // Set before the first submit so the start page is recorded; an engine error fails the
        // test through the AssertionError.
        runner.engineListener = new EngineLifeCycleListener() {
            public void onSurveyErrored(TextualNode page, Map<String, String> map, Exception e) { throw new AssertionError(e); }
            public void onSurveyFinished(TextualNode page, Map<String, String> map) { finished = page.getQuestionId(); }
            public void onSurveyPageReady(NavigationNode page, List<String> ids, Map<String, ? extends Node> nodes, PageAction action, Map<String, ? extends List<ValidationError2>> errs) {
                pages.add(String.join(",", ids));
                errors = errs;
            }
            public void onSurveyQuit(Map<String, String> map) { }
        };
        // the survey frame starts a loaded run at the engine's start state
        runner.onPageSubmitted(runner.state.startState, true, new ArrayList<>());
        return runner;
    }

    /**
     * A null question submits the page with no answers, which runs the page's checks or, with
     * forward false, goes back. The declarator comes from the page renderer's cache, and
     * validator.index names the page shown.
     */
    void submit(SurveyRunner runner, boolean forward, String question, String value) {
        List<QuestionPageData> answers = new ArrayList<>();
        if (question != null) {
            QuestionDeclarator declarator = runner.state.pageRenderer.declaratorCache.get(question);
            answers.add(new QuestionPageData() {
                public QuestionDeclarator getDeclarator() { return declarator; }
                public String getUpdatedValue() { return value; }
                public void setDeclarator(QuestionDeclarator d) { }
            });
        }
        runner.onPageSubmitted(runner.state.validator.index, forward, answers);
    }

    /**
     * Returns null when nothing has been written for the current respondent under that name.
     */
    Map<String, String> table(String name, SurveyRunner runner) {
        return tables.get(name + runner.state.answerMapper.getRespondent().guid);
    }

    @Test
    public void pagesRunInOrderWithChecksAndTheFinishedRespondentIsQueued() {
        SurveyRunner runner = start(null);
        submit(runner, true, null, null);
        assertEquals("Please choose an answer.", errors.get("q1").get(0).message);
        submit(runner, true, "q1", "1");
        submit(runner, true, null, null);
        assertEquals("Choose 1 to 2.", errors.get("q2").get(0).message);
        submit(runner, true, "q2_1", "1");
        submit(runner, true, "q3", "150");
        assertEquals("The value is out of range.", errors.get("q3").get(0).message);
        submit(runner, true, "q3", "42");
        submit(runner, true, "q4", "<b>Nice</b>");
        assertEquals("The characters < and > are not allowed.", errors.get("q4").get(0).message);
        submit(runner, true, "q4", "Nice app");
        // Each failed check shows its page again: q1 empty, q2 with no choice, q3 at 150 and q4
        // with markup each add a second entry. The final submit finishes the survey and adds no
        // page.
        assertEquals(Arrays.asList("q1", "q1", "q2", "q2", "q3", "q3", "i1,q4", "i1,q4"), pages);
        assertEquals("internal_finished", finished);
        // A numeric answer to q3 is stored under the column q3_n.
        assertEquals("42", table("Response", runner).get("q3_n"));
        assertEquals("complete", table("ResponseControl", runner).get("status"));
        assertTrue(calls.contains("updateStatus") && calls.contains("setUpdatePending"));
    }

    @Test
    public void scriptsMaskAPageAndStoreARespondentValue() {
        SurveyRunner runner = start(null);
        submit(runner, true, "q1", "2");
        submit(runner, true, "q2_3", "1");
        submit(runner, true, "q4", "fine");
        // With q1 at 2 and the choice q2_3, the q3 page is never shown, and the script stores the
        // upper-cased comment.
        assertEquals(Arrays.asList("q1", "q2", "i1,q4"), pages);
        assertEquals("FINE", table("RespondentValue", runner).get("comment_upper"));
    }

    @Test
    public void backGoesToThePreviousPageAndAResumedRunContinues() {
        SurveyRunner runner = start(null);
        submit(runner, true, "q1", "1");
        submit(runner, false, null, null);
        // Back from q2 shows q1 again; a run resumed with the same guid is expected to open at q2,
        // with q1's answer of 1 loaded.
        assertEquals(Arrays.asList("q1", "q2", "q1"), pages);
        String guid = runner.state.answerMapper.getRespondent().guid;
        pages.clear();
        SurveyRunner resumed = start(guid);
        assertEquals(Arrays.asList("q2"), pages);
        assertEquals("1", resumed.state.questionRenderer.getValue(String.class, resumed.state.pageRenderer.declaratorCache.get("q1")));
    }

    /**
     * SURVEY2 shows q1 inside loop l1, and answering it opens the next pass on the same page.
     */
    @Test
    public void aResumedRunContinuesInTheLoopsCurrentPass() throws Exception {
        survey = "SURVEY2";
        SurveyRunner runner = start(null);
        submit(runner, true, "q1", "1");
        assertEquals(Arrays.asList("q1", "q1"), pages);
        pages.clear();
        SurveyRunner resumed = start(runner.state.answerMapper.getRespondent().guid);
        assertEquals(Arrays.asList("q1"), pages);
        // The resumed run is in loop pass 1, reads "2" from the loop's declarator, and has the
        // earlier answer stored under the column "q1_c,l1=1".
        assertEquals(Integer.valueOf(1), resumed.state.layoutBuilder.getLoopIndex("l1"));
        assertEquals("2", resumed.state.questionRenderer.getValue(String.class, resumed.state.pageRenderer.loadLoop("l1").getDeclarator()));
        assertEquals("1", table("Response", resumed).get("q1_c,l1=1"));
    }

    @Test
    public void theSecondLanguageShowsItsOwnTexts() {
        // Language 2 shows the same required check on q1 with its own text.
        SurveyRunner runner = start(null, 2);
        submit(runner, true, null, null);
        assertEquals("Veuillez choisir une réponse.", errors.get("q1").get(0).message);
    }

    @Test
    public void scriptStoresFollowTheSalvagePolicies() {
        SurveyRunner runner = start(null);
        runner.state.renderState.getScriptExecutor().run("f('q3').set(42.25); f('q4').set('a comment longer than twenty')");
        // The stored values follow each question's limits: 42.25 is kept as "42.3", and the longer
        // text is cut to its first twenty characters.
        assertEquals("42.3", runner.state.questionRenderer.getValue(String.class, runner.state.pageRenderer.declaratorCache.get("q3")));
        assertEquals("a comment longer tha", runner.state.questionRenderer.getValue(String.class, runner.state.pageRenderer.declaratorCache.get("q4")));
        runner.state.renderState.getScriptExecutor().run("f('q3').set('abc')");
        // A value that is not a number leaves q3 with no value at all.
        assertNull(runner.state.questionRenderer.getValue(String.class, runner.state.pageRenderer.declaratorCache.get("q3")));
        // A code that is no option of the single choice goes by the survey's save policy (store if possible).
        runner.state.renderState.getScriptExecutor().run("f('q1').set(9)");
        assertEquals("9", runner.state.questionRenderer.getValue(String.class, runner.state.pageRenderer.declaratorCache.get("q1")));
    }
}
