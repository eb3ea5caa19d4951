/*
 * Holds the mutable state of one survey engine run: current page id, name and index, page and
 * answer state, a navigation stack, back-button directives, exit and forwarding flags, and a set
 * of helper objects. All of these are public fields, so callers read and replace them directly.
 * The data provider is not stored here. It is fetched from the engine module on each call.
 */
package app.ops;

import com.brabelia.mobilesdk.surveyengine.EngineModule;
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider;

import app.directive.BackButtonDirectives;
import app.directive.StateStack;
import store.InMemoryDataStore;
import app.survey.state.AnswerState;
import statemachine.PageState;
import app.survey.state.LoopState;
import app.survey.state.LoopTracker;
import app.survey.state.PermissionState;
import app.survey.state.QuestionLoader;
import app.survey.state.RespondentContext;
import app.survey.state.ResponseValidatorRegistry;
import app.survey.state.ScriptContext;
import app.survey.state.SurveyStateStore;
import app.survey.state.SurveyValueAccessor;
import app.survey.state.TextResourceLoader;
import app.survey.state.ValidationErrorState;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyEngineState {
    public final EngineModule engineModule;

    /**
     * The page id and name start as empty strings, not null, and the page index starts at -1, so
     * readers need no null check and index 0 stays free for a real page.
     */
    public String currentPageId = "";

    public String currentPageName = "";
    public int currentPageIndex = -1;

    public PageState pageState = new PageState(null, null, 3);

    public AnswerState answerState = new AnswerState(0, null, null, 0, 0, null, null, null, null, 511);

    /**
     * Assigned in the constructor, startState to -999 and currentPosition to -1, so neither keeps
     * the default 0.
     */
    public int startState;
    public int currentPosition;

    public final StateStack navigationState;

    public final BackButtonDirectives historyState;
    public boolean exitRequested;
    public boolean forwarding;

    public ScriptContext renderState;

    public SurveyStateStore answerRenderer;

    public SurveyValueAccessor questionRenderer;

    public QuestionLoader pageRenderer;

    public LoopState validator;

    public ResponseValidatorRegistry scriptRunner;

    public LoopTracker layoutBuilder;

    public TextResourceLoader progressTracker;

    public ValidationErrorState navigator;

    public RespondentContext answerMapper;

    public SurveyStateStore answerHandler;
    public PermissionState surveyLogger;

    /**
     * Rejects a null module, then gives each helper a new instance, so two states built here share
     * no helper objects.
     */
    public SurveyEngineState(EngineModule module) {
        Intrinsics.checkNotNullParameter(module, "module");
        this.engineModule = module;
        this.startState = -999;
        this.currentPosition = -1;
        this.navigationState = new StateStack();
        this.historyState = new BackButtonDirectives();
        this.renderState = new ScriptContext();
        // Two SurveyStateStore objects are built: this one with 1 as its second argument and
        // answerHandler with 0. Each sits over its own InMemoryDataStore.
        this.answerRenderer = new SurveyStateStore(new InMemoryDataStore(), 1);
        // Each store-backed helper gets a new InMemoryDataStore of its own, so data written
        // through one is not seen through another.
        this.questionRenderer = new SurveyValueAccessor(new InMemoryDataStore());
        this.pageRenderer = new QuestionLoader();
        this.validator = new LoopState();
        this.scriptRunner = new ResponseValidatorRegistry();
        this.layoutBuilder = new LoopTracker();
        this.progressTracker = new TextResourceLoader();
        this.navigator = new ValidationErrorState();
        this.answerMapper = new RespondentContext(new InMemoryDataStore());
        this.answerHandler = new SurveyStateStore(new InMemoryDataStore(), 0);
        this.surveyLogger = new PermissionState();
    }

    /**
     * Asks the module on every call instead of caching the result, so it returns whatever the
     * module's registry holds at that moment.
     */
    public final SurveyDataProvider getDataProvider() {
        return this.engineModule.getSurveyDataProvider();
    }
}
