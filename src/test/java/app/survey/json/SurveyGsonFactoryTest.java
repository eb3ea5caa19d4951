/*
 * Tests the shared Gson in SurveyGsonFactory, which picks a subclass for each polymorphic survey
 * object from its t field. JSON is read from the SURVEY1 data folder and parsed into the page
 * state machine, a question and a constraint. The question is parsed only after an engine state is
 * put into engineContext, because parsing it registers its declarators in that engine's page
 * renderer cache.
 */
package app.survey.json;

import static org.junit.Assert.*;

import app.ops.SurveyEngineModule;
import app.ops.SurveyEngineState;
import app.schema.DecimalRule;
import app.schema.FieldConstraint;
import app.schema.NumberRule;
import app.survey.flow.Branch;
import app.survey.flow.PageRef;
import app.survey.flow.Placeholder;
import app.survey.flow.State;
import declarations.CompoundOption;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import statemachine.PageState;
import survey.model.MultiQuestion2;
import survey.model.NavigationNode;
import survey.model.Question2;
import survey.model.TextualNode;
import validators.NumericValidator;

@RunWith(RobolectricTestRunner.class)
public class SurveyGsonFactoryTest {
    /**
     * Reads a file from the SURVEY1 data as UTF-8, with the path taken relative to the directory
     * the tests run in.
     */
    static String read(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/backend/data/surveys/SURVEY1", name)), "UTF-8");
    }

    @Test
    public void actionsPagesAndDeclaratorsGetTheirSubclassFromT() throws Exception {
        // State -1 holds a Placeholder and then a Branch whose true jump is a State with id 3.
        // Page references deserialize to a different node subclass for each page.
        PageState states = SurveyGsonFactory.gson.fromJson(read("states.json"), PageState.class);
        assertTrue(states.getState(-1).getActions().get(0) instanceof Placeholder);
        Branch resume = (Branch) states.getState(-1).getActions().get(1);
        assertEquals(3, ((State) resume.getTrueJumpAction()).getStateId());
        assertTrue(((PageRef) states.getState(1).getActions().get(0)).getPage() instanceof NavigationNode);
        assertTrue(((PageRef) states.getState(9).getActions().get(3)).getPage() instanceof TextualNode);

        SurveyEngineState engine = new SurveyEngineState(new SurveyEngineModule());
        // The engine must be in engineContext before q2 is parsed, because the cache check below
        // depends on it.
        SurveyGsonFactory.engineContext.setValue(SurveyGsonFactory.PROPERTIES[0], engine);
        Question2 q2 = SurveyGsonFactory.gson.fromJson(read("questions/q2.json"), Question2.class);
        assertTrue(q2 instanceof MultiQuestion2);
        assertTrue(q2.getRootDeclarator().options.get(0) instanceof CompoundOption);
        assertTrue(q2.getConstraints().get(0) instanceof NumberRule);
        // assertSame: the declarator q2 holds is the same instance that sits in the engine's
        // cache, not an equal copy.
        assertSame(q2.getDeclarator("q2_1"), engine.pageRenderer.declaratorCache.get("q2_1"));
    }

    @Test
    public void aMinusSignIsNoDigitOfTheNumericCheck() {
        // t 3 makes the constraint a DecimalRule, here with prec 3 and scale 0.
        DecimalRule rule = (DecimalRule) SurveyGsonFactory.gson.fromJson("{\"t\": 3, \"prec\": 3, \"scale\": 0}", FieldConstraint.class);
        // Each input gives a different code: 4 for the signed three-digit -123, 2 for four digits
        // over a prec of 3, and 1 for a non-digit. The minus sign is therefore not counted as a
        // fourth digit.
        assertEquals(4, NumericValidator.checkNumeric(rule, "-123"));
        assertEquals(2, NumericValidator.checkNumeric(rule, "1234"));
        assertEquals(1, NumericValidator.checkNumeric(rule, "12a"));
    }
}
