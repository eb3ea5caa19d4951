/*
 * Drives one survey run over a single SurveyEngineState that every sub-engine shares. loadSurvey
 * reads the package record, the states.json state machine, the configs and the generator script,
 * attaches the sub-engines, then loads or creates the respondent and rebuilds control values,
 * call-block, back-button and loop state from stored strings. onPageSubmitted stores answers and
 * calls processState, which runs state actions until a state is done or exit is requested, then
 * serializes that state back and writes every store. notifyPageState then picks the finished,
 * error or page-ready listener callback. A failure is kept in lastError, which blocks later
 * submits until the next load.
 */
package app.ops;

import android.net.Uri;
import android.util.Log;

import app.db.DbContext;
import app.directive.BackButtonDirectives;
import app.directive.StateStack;
import app.error.SdkException;
import app.lifecycle.AppLifecycleObserver;
import app.runtimecache.Logger2;
import app.survey.dialog.SurveyUtils;
import app.survey.json.SurveyGsonFactory;
import app.survey.state.LoopState;
import app.survey.state.LoopTracker;
import app.survey.state.RespondentContext;
import app.survey.state.ScriptContext;
import app.survey.state.SurveyStateStore;
import app.survey.state.SurveyValueAccessor;
import app.survey2.RespondentInfo;
import app.util.CommonUtils;
import collections.CollectionUtils;
import kotlin.collections.MapsKt;
import com.brabelia.mobilesdk.database.externals.Survey;
import com.brabelia.mobilesdk.surveyengine.EngineLifeCycleListener;
import com.brabelia.mobilesdk.surveyengine.QuestionPageData;
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider;
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;
import com.brabelia.mobilesdk.surveyengine.runner.stateaction.StateActionRunner;
import engine.ActionRegistry;
import app.context.StateContext;
import java.util.UUID;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import loop.LoopContext;
import kotlin.math.MathKt;
import declarations.ItemOption;
import runner.action.FlowAction;
import kotlin.jvm.internal.Intrinsics;
import sdk.core.ConfigRepository;
import sdk.core.ModuleAccessor;
import sdk.core.PathService;
import app.sequence.SequenceUtils;
import app.actions.ActionInfo;
import app.survey.state.AnswerState;
import statemachine.PageState;
import statemachine.StateDefinition;
import survey.model.DeclaratorNode;
import survey.model.NavigationNode;
import survey.model.TextItem;
import survey.model.TextToken;
import survey.model.TextualNode;
import text.StringSplitter;

/**
 * Main entry point for survey execution.
 *
 * <p>Call {@link #loadSurvey} first, then call {@link #onPageSubmitted} each time
 * the user submits a page. The runner notifies the UI via
 * {@link EngineLifeCycleListener} callbacks.
 */
public final class SurveyRunner {

    /**
     * Created once in the constructor and never replaced; loadSurvey attaches every sub-engine to
     * it, so they all read and change the same values.
     */
    public final SurveyEngineState state;
    /**
     * Every callback site checks this for null, so with no listener the finished, error and
     * page-ready events reach no one.
     */
    public EngineLifeCycleListener engineListener;
    /**
     * Set when a submit fails and cleared only at the start of loadSurvey; while it is non-null
     * onPageSubmitted returns at once, and notifyPageState hands it to the error callback.
     */
    public Exception lastError;

    /**
     * @throws Exception if the engine context provider has not been configured
     */
    public SurveyRunner() {
        // A missing ModuleHolder.instance fails construction; sneakyThrow rethrows the checked
        // Exception unchanged although the constructor declares nothing.
        try {
            ModuleHolder engineContext = ModuleHolder.instance;
            if (engineContext == null) {
                throw new Exception("\u2620\ufe0f EngineContextProvider is not configured. Please configure.");
            }
            this.state = new SurveyEngineState(engineContext.engineModule);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Begins a new survey run (or resumes an existing respondent).
     *
     * @param serverId        server identifier
     * @param surveyId        survey identifier within the server
     * @param startIndex      start position, or {@code null} to use the package default
     * @param respondentGuid  existing respondent GUID to load, or {@code null} for a
     *                        new respondent
     * @param respondentValues extra key-value pairs to inject into the respondent store
     * @param customData      custom metadata to persist for this respondent
     */
    public final void loadSurvey(
            String serverId,
            String surveyId,
            Integer startIndex,
            String respondentGuid,
            Map<String, String> respondentValues,
            Map<String, String> customData) {
        try {
            // Only these four are required; startIndex and respondentGuid may be null and choose
            // the default position and a new respondent.
            Intrinsics.checkNotNullParameter(serverId, "serverId");
            Intrinsics.checkNotNullParameter(surveyId, "surveyId");
            Intrinsics.checkNotNullParameter(respondentValues, "respondentValues");
            Intrinsics.checkNotNullParameter(customData, "customData");

            // Cleared first so a runner that failed earlier accepts submits again after a fresh
            // load.
            this.lastError = null;

            DbContext dbCtx = DbContext.instance;
            if (dbCtx == null) {
                throw new Exception("\u2620\ufe0f DbContext is not configured. Please configure.");
            }

            Survey surveyRecord = dbCtx.getSurveyDb().getSurvey(serverId, surveyId);
            if (surveyRecord == null) {
                throw new SdkException("Survey Package is not available: Server=" + serverId +
                    ", SurveyId=" + surveyId + ". Survey Package may not have been downloaded or it may be corrupted.");
            }
            // The package version picks the versioned directory that states.json, the configs and
            // GeneratorCode.js are all read from.
            int pkgVersion = surveyRecord.getPackageVersion();

            // Despite the field names, currentPageId holds the server id, currentPageName the
            // survey id and currentPageIndex the package version; the script load, respondent
            // creation and finalizeRespondent read them back in that sense.
            state.currentPageId = serverId;
            state.currentPageName = surveyId;
            state.currentPageIndex = pkgVersion;

            // Load data provider
            state.getDataProvider().load(serverId, surveyId);

            // Parse page state machine
            ModuleAccessor coreCtx = ModuleAccessor.instance;
            if (coreCtx == null) {
                throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
            }
            ConfigRepository pkgRepo = coreCtx.getPackages();
            Uri statesUri = pkgRepo.pathService
                    .getVersionPath(serverId, surveyId, pkgVersion)
                    .buildUpon()
                    .appendPath("states.json")
                    .build();
            // The state machine processState looks states up in by id.
            state.pageState = pkgRepo.fileService.readValue(PageState.class, statesUri);

            // Load package configs
            ModuleAccessor coreCtx3 = ModuleAccessor.instance;
            if (coreCtx3 == null) {
                throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
            }
            AnswerState configs = coreCtx3.getPackages().getConfigs(serverId, surveyId, pkgVersion);
            state.answerState = configs;
            // An explicit startIndex wins over the configured default position, which
            // createInternalErrorPage later uses for its rows.
            int startPos = startIndex != null ? startIndex : configs.getDefaultPosition();
            state.currentPosition = startPos;

            // Register the engine state with the Gson factory
            SurveyGsonFactory.engineContext.setValue(SurveyGsonFactory.PROPERTIES[0], state);

            // Load JavaScript generator code
            ModuleAccessor coreCtx2 = ModuleAccessor.instance;
            if (coreCtx2 == null) {
                throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
            }
            ConfigRepository pkgRepo2 = coreCtx2.getPackages();
            // Reads back the values just stored: sId is the server id and svrId the survey id,
            // whatever the local names suggest.
            String sId = state.currentPageId;
            String svrId = state.currentPageName;
            int currentPageIndex = state.currentPageIndex;
            Intrinsics.checkNotNullParameter(sId, "serverId");
            Intrinsics.checkNotNullParameter(svrId, "surveyId");
            Uri jsUri = pkgRepo2.pathService
                    .getVersionPath(sId, svrId, currentPageIndex)
                    .buildUpon()
                    .appendPath("GeneratorCode.js")
                    .build();
            String jsCode = pkgRepo2.fileService.readUriText(jsUri);
            // The script context is attached to the state before its executor loads the generator
            // code with that same state.
            state.surveyLogger.attach(state);
            ScriptContext scriptContext = state.renderState;
            scriptContext.attach(state);
            scriptContext.getScriptExecutor().load(state, jsCode);

            // Attach all sub-engines
            state.answerRenderer.attach(state);
            state.questionRenderer.attach(state);
            state.pageRenderer.attach(state);
            state.validator.attach(state);
            state.scriptRunner.attach(state);
            state.layoutBuilder.attach(state);
            state.progressTracker.attach(state);
            state.navigator.attach(state);
            state.answerMapper.attach(state);
            state.answerHandler.attach(state);

            // Load or create respondent
            RespondentContext answerMapper = state.answerMapper;
            // A given GUID loads the existing respondent; without one a new GUID, sid and response
            // directory are made and the respondent is created through the data provider.
            if (respondentGuid != null) {
                answerMapper.respondent = answerMapper.getEngineState().getDataProvider().readRespondent(respondentGuid);
            } else {
                String respondentServerId = answerMapper.getEngineState().currentPageId;
                String respondentSurveyId = answerMapper.getEngineState().currentPageName;
                String newGuid = UUID.randomUUID().toString();
                // Random upper-case letters for the respondent sid
                ArrayList<Character> sidChars = new ArrayList<>();
                // The sid has retryCount letters, so zero or less gives an empty sid. Each letter
                // is roundToInt(nextDouble() * 25) + 65, which stays in 'A'..'Z': 0.0 gives 65
                // 'A', 0.5 gives 12.5, rounded to 13, so 78 'N'.
                int sidLength = answerMapper.retryCount;
                for (int i = 1; i <= sidLength; i++) {
                    sidChars.add(Character.valueOf((char) (MathKt.roundToInt(new Random().nextDouble() * 25) + 65)));
                }
                // Joins with no separator, so the letters Q, X and B become "QXB".
                String sid = CollectionUtils.joinToString(sidChars, "", null, null, 0, null, null, 62);
                answerMapper.respondent = new RespondentInfo(respondentSurveyId, newGuid, sid);
                ModuleAccessor coreCtx4 = ModuleAccessor.instance;
                if (coreCtx4 == null) {
                    throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
                }
                PathService respondentPaths = coreCtx4.getPath();
                // The response directory is named by the new GUID and made if absent before the
                // respondent record is created.
                Uri respondentUri = respondentPaths.getResponsePath(respondentServerId, respondentSurveyId, newGuid);
                if (!new File(CommonUtils.toPath(respondentUri)).exists()) {
                    new File(CommonUtils.toPath(respondentUri)).mkdirs();
                }
                answerMapper.getEngineState().getDataProvider().createRespondent(answerMapper.getRespondent());
            }

            // Stored values load first, then sid and rowguid overwrite any stored copies, then the
            // caller's values are applied last and can override both.
            Map<String, String> respondentStoreValues =
                    answerMapper.getEngineState().getDataProvider()
                            .readRespondentValue(answerMapper.getRespondent().guid);
            answerMapper.dataStore.load(respondentStoreValues);
            answerMapper.dataStore.set("sid",     answerMapper.getRespondent().sid);
            answerMapper.dataStore.set("rowguid", answerMapper.getRespondent().guid);
            for (Map.Entry<String, String> entry : respondentValues.entrySet()) {
                answerMapper.dataStore.set(entry.getKey(), entry.getValue());
            }

            // The respondent's stored answers go into the question store that onPageSubmitted
            // later writes new answers into.
            SurveyValueAccessor sra = state.questionRenderer;
            String rGuid = sra.getEngineState().answerMapper.getRespondent().guid;
            Map<String, String> surveyValues = sra.getEngineState().getDataProvider().readResponse(rGuid);
            sra.respondentStore.load(surveyValues);

            // Load respondent control flags for the questionnaire control store
            SurveyStateStore qcs = state.answerRenderer;
            String controlGuid = qcs.getEngineState().answerMapper.getRespondent().guid;
            Map<String, String> controlValues = qcs.getEngineState().getDataProvider()
                    .readResponseControl(controlGuid);
            qcs.dataStore.load(controlValues);

            // Defaults for missing response-control values
            if (qcs.getStatus() == null) {
                qcs.recordValue("status", "incomplete");
            }
            if (qcs.dataStore.get(Integer.TYPE, "surveypackage_version") == null) {
                qcs.recordValue("surveypackage_version", qcs.getEngineState().currentPageIndex);
            }
            if (qcs.dataStore.get(Integer.TYPE, "state") == null) {
                // "state" is the key processState writes the final state id into after each run.
                qcs.recordValue("state", -1);
            }
            if (qcs.dataStore.get(String.class, "skipstate") == null) {
                qcs.recordValue("skipstate", "");
            }
            if (qcs.dataStore.get(Integer.TYPE, "__channels__") == null) {
                qcs.recordValue("__channels__", 32);
            }
            if (qcs.dataStore.get(Integer.TYPE, "lastdevicetype") == null) {
                qcs.recordValue("lastdevicetype", 1);
            }
            if (qcs.dataStore.get(Integer.TYPE, "lastrenderingmode") == null) {
                qcs.recordValue("lastrenderingmode", 1);
            }
            // Runs after the __channels__ default, so lastchannel copies either the stored
            // channels value or the 32 just recorded.
            if (qcs.dataStore.get(Integer.TYPE, "lastchannel") == null) {
                Integer channels = qcs.dataStore.get(Integer.TYPE, "__channels__");
                qcs.recordValue("lastchannel", channels);
            }

            // Persist custom data, then load it
            SurveyStateStore answerHandler = state.answerHandler;
            String mapperGuid = answerHandler.getEngineState().answerMapper.getRespondent().guid;
            answerHandler.getEngineState().getDataProvider().writeCustomData(mapperGuid, customData);
            Map<String, String> customValues = answerHandler.getEngineState().getDataProvider()
                    .readCustomData(mapperGuid);
            for (Map.Entry<String, String> entry : customValues.entrySet()) {
                answerHandler.dataStore.set(entry.getKey(), entry.getValue());
            }

            state.startState = -1;

            // Restore navigation state from persistent store
            StateStack navigationState = state.navigationState;
            String callBlockStateStr = state.answerRenderer.dataStore.get(String.class, "callblockstate");
            // A missing callblockstate parses as an empty string; processState writes this key
            // back with StateStack.serialize.
            navigationState.parseStates(callBlockStateStr != null ? callBlockStateStr : "");

            BackButtonDirectives historyState = state.historyState;
            String navigationStateStr = state.answerRenderer.dataStore.get(String.class, "navigationstate");
            // processState stores this as ids with an "n" or "a" suffix joined by commas, for
            // example "3n,7a", which parseDirectives reads back.
            historyState.parseDirectives(navigationStateStr != null ? navigationStateStr : "");

            // Restore loop state
            LoopTracker layoutBuilder = state.layoutBuilder;
            // The format is describeLoops(): "loopId,index[,value];...". For example, "l1,1,1;l2,0"
            // gives one LoopContext per entry, outermost first.
            String loopStateStr = state.answerRenderer.dataStore.get(String.class, "loopstate");
            String loopState = loopStateStr != null ? loopStateStr : "";
            SurveyEngineState engineState2 = layoutBuilder.getEngineState();
            // An empty or missing loopstate leaves the list empty, and restoreLoops is still
            // called with it.
            boolean isEmpty = loopState.length() == 0;
            List<LoopContext> loopContexts = new ArrayList<>();
            if (!isEmpty) {
                Iterator<String> outerIter = StringSplitter.split(loopState, new String[]{";"}, false, 0, 6).iterator();
                while (outerIter.hasNext()) {
                    List<String> lStr = StringSplitter.split(outerIter.next(), new String[]{","}, false, 0, 6);
                    // An entry without an index rejects the whole stored value.
                    if (lStr.size() < 2) {
                        throw new SdkException("Invalid loop context DB value: " + loopState);
                    }
                    // The first field is the loop id, resolved to its declarator through
                    // pageRenderer.loadLoop.
                    String questionId = CollectionUtils.first(lStr);
                    // Only an entry with exactly three fields gets a value; "l2,0" gives a null
                    // value, and fields past the third are ignored.
                    DeclaratorNode q = engineState2.pageRenderer.loadLoop(questionId);
                    // The index and the value must parse as ints or NumberFormatException escapes.
                    loopContexts.add(new LoopContext(q, Integer.parseInt(lStr.get(1)),
                            lStr.size() == 3 ? Integer.valueOf(lStr.get(2)) : null));
                }
            }
            layoutBuilder.restoreLoops(loopContexts);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves loadSurvey unchanged through sneakyThrow;
            // lastError is not set here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called each time the user submits the current page.
     *
     * @param incomingState state code indicating action taken by the user
     * @param forwarding    {@code true} if moving forward, {@code false} if moving backward
     * @param submitted     the answered page data to store before advancing
     */
    public final void onPageSubmitted(
            int incomingState,
            boolean forwarding,
            List<? extends QuestionPageData> submitted) {
        // After a failed submit every later submit is dropped until loadSurvey clears lastError.
        if (this.lastError != null) {
            String msg = "\ud83d\udd36 Survey has been errored";
            if (Logger2.LogFlags.debugEnabled) {
                Log.d("MobileSDK", msg);
            }
            return;
        }

        SurveyEngineState engine = this.state;
        // exitRequested is what ends processing: processState stops looping when it is set, and
        // submits are ignored after that.
        if (engine.exitRequested) {
            String msg = "\ud83d\udd36 Survey already finished";
            if (Logger2.LogFlags.debugEnabled) {
                Log.d("MobileSDK", msg);
            }
            return;
        }

        // forwarding carries the direction; processState logs it as Forward when true.
        engine.forwarding = forwarding;

        try {
            // Store the answers submitted on this page into the respondent store
            for (QuestionPageData page : submitted) {
                SurveyValueAccessor questionRenderer = this.state.questionRenderer;
                questionRenderer.setValue(page.getDeclarator(), page.getUpdatedValue());
            }
            // Advance the state machine to the next survey state
            processState(new StateContext(incomingState));
            // Notify the UI
            notifyPageState();
        } catch (Exception exception) {
            // Recorded before the error run, so if that run reaches the internal error page,
            // notifyPageState can pass this exception to the error callback.
            this.lastError = exception;
            try {
                // Run the state machine with the error state
                processState(new StateContext(-11));
                // Notify the UI
                notifyPageState();
            } catch (Exception internalException) {
                // Notify the UI that the survey failed to run
                notifySurveyError(
                        createInternalErrorPage(),
                        CommonUtils.arrayListOf(exception, internalException),
                        true);
            }
        }
    }

    /**
     * Runs the state machine starting from {@code stateCtx}, then writes the
     * respondent control values and status through the data provider.
     */
    public final void processState(StateContext stateCtx) {
        try {
            // A fresh registry wraps the shared state each call; runners come from the static
            // ActionRegistry.actionRunners map keyed by opcode.
            ActionRegistry actionRegistry = new ActionRegistry(this.state);
            String debugMsg = "\ud83d\udd36 *******************************************";
            if (Logger2.LogFlags.debugEnabled) {
                Log.d("MobileSDK", debugMsg);
            }
            // The direction comes from the forwarding flag onPageSubmitted set, and the error pass
            // reuses the flag of the submit that failed.
            String msg = new StringBuilder("*** IncomingState=").append(stateCtx.stateId).append(", Direction=")
                    .append(actionRegistry.engineState.forwarding ? "Forward" : "Backward").append(" ***").toString();
            Intrinsics.checkNotNullParameter(msg, "message");
            if (Logger2.LogFlags.debugEnabled) {
                SurveyUtils.logDebug("\ud83d\udd36", ' ', msg, "MobileSDK");
            }
            // Cleared at the start of each run so only errors raised in this run reach the
            // page-ready callback through notifyPageState.
            actionRegistry.engineState.navigator.errorsByField.clear();
            // States run one after another until an action sets done or the engine marks
            // exitRequested.
            while (!actionRegistry.engineState.exitRequested && !stateCtx.done) {
                int incomingStateId = stateCtx.stateId;
                StateDefinition curState = actionRegistry.engineState.pageState.getState(incomingStateId);
                String debugMsg2 = "\ud83d\udd36 ===================================";
                if (Logger2.LogFlags.debugEnabled) {
                    Log.d("MobileSDK", debugMsg2);
                }
                String beginMsg = "StateBegin ( state=" + incomingStateId + " )";
                Intrinsics.checkNotNullParameter(beginMsg, "message");
                if (Logger2.LogFlags.debugEnabled) {
                    SurveyUtils.logDebug("\ud83d\udd36", ' ', beginMsg, "MobileSDK");
                }
                // Every action of a state runs in list order even after one sets done; done and
                // exitRequested are checked only once the whole state has run. Actions move the
                // machine by changing stateCtx.
                for (ActionInfo step : curState.getActions()) {
                    SurveyEngineState engineState = actionRegistry.engineState;
                    Map<OpCode, StateActionRunner> runners = ActionRegistry.actionRunners;
                    if (runners.containsKey(step.getOpCode())) {
                        StateActionRunner runner = runners.get(step.getOpCode());
                        Intrinsics.checkNotNull(runner);
                        runner.run(engineState, stateCtx, step);
                    } else {
                        // Opcodes without a registered runner use the generic flow action
                        new FlowAction(1).run(engineState, stateCtx, step);
                    }
                }
                String endMsg = "StateEnd ( state=" + incomingStateId + " )";
                Intrinsics.checkNotNullParameter(endMsg, "message");
                if (Logger2.LogFlags.debugEnabled) {
                    SurveyUtils.logDebug("\ud83d\udd36", ' ', endMsg, "MobileSDK");
                }
                // A finished state does not end the run while the validator is active with no loop
                // ids: for example, with index 12 the context goes back to state 12 with done
                // false and the loop continues.
                if (stateCtx.done &&
                        actionRegistry.engineState.validator.active &&
                        actionRegistry.engineState.validator.loopIds.isEmpty()) {
                    stateCtx.stateId = actionRegistry.engineState.validator.index;
                    stateCtx.done = false;
                }
            }

            // Update respondent control flags from state machine state
            SurveyStateStore qcs = this.state.answerRenderer;
            // The final state id and the call-block stack are saved under the keys loadSurvey
            // reads them from.
            qcs.recordValue("state", stateCtx.stateId);
            qcs.recordValue("callblockstate", StateStack.serialize$default(actionRegistry.engineState.navigationState, false, 1));
            BackButtonDirectives historyState = actionRegistry.engineState.historyState;
            // ids and dataTypes are parallel lists; entry i pairs an id with its flag, so id 7
            // with ALLOW_BACK_BUTTON becomes "7a" and the list is saved as "3n,7a".
            Iterable iter = historyState.ids;
            ArrayList arrayList = new ArrayList(SequenceUtils.sizeOrDefault(iter, 10));
            int i = 0;
            for (Object obj : iter) {
                int tmp = i + 1;
                // i goes negative only after int overflow, which throwIndexOverflow reports.
                if (i < 0) {
                    CommonUtils.throwIndexOverflow();
                    throw null;
                }
                Integer id = (Integer) obj;
                StringBuilder builder = new StringBuilder().append(id);
                Object obj2 = historyState.dataTypes.get(i);
                Intrinsics.checkNotNullExpressionValue(obj2, "dataTypes[index]");
                PageFlag dirType = (PageFlag) obj2;
                String suffix;
                // Any other flag aborts the run with SdkException before anything is written
                // through the data provider.
                if (dirType == PageFlag.NO_BACK_BUTTON) {
                    suffix = "n";
                } else if (dirType == PageFlag.ALLOW_BACK_BUTTON) {
                    suffix = "a";
                } else {
                    throw new SdkException("Invalid directive type: " + dirType);
                }
                arrayList.add(builder.append(suffix).toString());
                i = tmp;
            }
            String joined = CollectionUtils.joinToString(CollectionUtils.toList(arrayList), String.valueOf(','), null, null, 0, null, null, 62);
            qcs.recordValue("navigationstate", joined);
            // describeLoops gives the "loopId,index[,value];..." form that loadSurvey parses.
            qcs.recordValue("loopstate", actionRegistry.engineState.layoutBuilder.describeLoops());

            // Resolve respondent status enum from store
            String statusStr = actionRegistry.engineState.answerRenderer.getStatus();
            if (statusStr == null) {
                throw new SdkException("Invalid respondent status value: null");
            }
            RespondentStatus[] enumVals = RespondentStatus.values();
            RespondentStatus statusEnum = null;
            for (RespondentStatus s : enumVals) {
                if (Intrinsics.areEqual(s.value, statusStr)) {
                    statusEnum = s;
                    break;
                }
            }
            if (statusEnum == null) {
                throw new SdkException("Invalid respondent status value: " + statusStr);
            }

            // Write all stores through the data provider
            SurveyDataProvider dataProvider = actionRegistry.engineState.getDataProvider();
            String guid = actionRegistry.engineState.answerMapper.getRespondent().guid;
            SurveyDataStore jdStore = qcs.dataStore;
            SurveyEngineState engineState2 = actionRegistry.engineState;
            // Writes the status with the control, answer and respondent stores in one call.
            dataProvider.write(guid, statusEnum, jdStore,
                    engineState2.questionRenderer.respondentStore, engineState2.answerMapper.dataStore);

            // Change maps are cleared only after the write returns, and only for the three stores
            // just written; a failed write leaves the changes recorded.
            this.state.answerRenderer.dataStore.clearChangeMap();
            this.state.questionRenderer.respondentStore.clearChangeMap();
            this.state.answerMapper.dataStore.clearChangeMap();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the SYSTEM page "internal_internal_error" whose title and text rows each hold one
     * string token from progressTracker.getText at the current position; onPageSubmitted passes it
     * straight to notifySurveyError.
     */
    public final TextualNode createInternalErrorPage() {
        TextItem titleRow = new TextItem(this.state.currentPosition, CommonUtils.singletonList2(
                new TextToken(this.state.progressTracker.getText("WI_INT_ERROR_TITLE"), ValueType.STRING)));
        TextItem titleRow2 = new TextItem(this.state.currentPosition, CommonUtils.singletonList2(
                new TextToken(this.state.progressTracker.getText("WI_INT_ERROR_TEXT"), ValueType.STRING)));
        return new TextualNode(PageType.SYSTEM, "internal_internal_error",
            CommonUtils.singletonList2(titleRow), CommonUtils.singletonList2(titleRow2));
    }

    public final void notifySurveyError(
            TextualNode page,
            List<? extends Exception> throwables,
            boolean addInternalError) {
        // addInternalError only changes the log and exception message text.
        String logMsg = addInternalError ? "Survey failed to run / system page error" : "Survey failed to run";
        // An empty list gives a new "Unknown exception" SdkException, one exception is passed as
        // it is, and several are wrapped together, as when the error pass of onPageSubmitted fails
        // too.
        Exception exception = throwables.isEmpty()
                ? new SdkException(logMsg + ". Unknown exception")
                : throwables.size() > 1
                ? new SdkException(logMsg, throwables)
                : CollectionUtils.first(throwables);

        Map respondentData = MapsKt.emptyMap();
        // Marks the respondent update-pending and reads its values; if that fails the error is
        // logged and the listener still gets an empty map.
        try {
            respondentData = finalizeRespondent(true);
        } catch (Exception ex) {
            if (Logger2.LogFlags.warnEnabled) {
                Log.e("MobileSDK",
                        new StringBuilder().append("\u203c\ufe0f").append(' ')
                                .append("Failed to set delete flag for error respondent").toString(), ex);
            }
        }
        EngineLifeCycleListener listener = this.engineListener;
        if (listener != null) {
            listener.onSurveyErrored(page, respondentData, exception);
        }
        // Logged after the listener has been called, with the exception chosen above.
        String errMsg = "\u203c\ufe0f " + logMsg;
        if (Logger2.LogFlags.warnEnabled) {
            Log.e("MobileSDK", errMsg, exception);
        }
    }

    /**
     * A set loopHolder takes precedence over loopContext; its question id is compared in lower
     * case, so "Internal_Finished" also counts as finished. Other ids, or neither field set, send
     * no callback.
     */
    public final void notifyPageState() throws SdkException {
        SurveyEngineState engine = this.state;
        LoopState validator = engine.validator;
        TextualNode loopHolder = validator.loopHolder;
        NavigationNode loopContext = validator.loopContext;

        if (loopHolder != null) {
            String questionId = loopHolder.getQuestionId().toLowerCase();
            Intrinsics.checkNotNullExpressionValue(questionId, "this as java.lang.String).toLowerCase()");
            if (Intrinsics.areEqual(questionId, "internal_finished")) {
                // The finished path also passes true, so the respondent is marked update-pending
                // and the periodic task restarted, not deleted.
                Map<String, String> respondentData = finalizeRespondent(true);
                EngineLifeCycleListener listener = this.engineListener;
                if (listener != null) {
                    listener.onSurveyFinished(loopHolder, respondentData);
                }
            } else if (Intrinsics.areEqual(questionId, "internal_internal_error")) {
                Exception exc = this.lastError;
                // With no recorded error the empty list makes notifySurveyError report an "Unknown
                // exception".
                notifySurveyError(loopHolder, exc != null ? CommonUtils.singletonList2(exc) : new ArrayList(), false);
            }
        } else if (loopContext != null) {
            EngineLifeCycleListener listener = this.engineListener;
            if (listener != null) {
                // Hands over the page with the validator's loop ids, values and status and the
                // field errors gathered since processState cleared them.
                listener.onSurveyPageReady(loopContext, validator.loopIds, validator.loopValues, validator.loopStatus, engine.navigator.errorsByField);
            }
        }
    }

    /**
     * true marks the respondent update-pending and restarts the periodic task; false deletes the
     * respondent. Either way the respondent's values are then read back from the response database
     * and returned.
     */
    public final Map<String, String> finalizeRespondent(boolean errored) throws SdkException {
        try {
            String serverId = this.state.currentPageId;
            String surveyId = this.state.currentPageName;
            String respGuid = this.state.answerMapper.getRespondent().guid;
            if (errored) {
                DbContext dbContext = DbContext.instance;
                if (dbContext == null) {
                    throw new Exception("\u2620\ufe0f DbContext is not configured. Please configure.");
                }
                dbContext.getRespondentDb().setUpdatePending(serverId, surveyId, respGuid);
                AppLifecycleObserver scheduler = AppLifecycleObserver.instance;
                if (scheduler == null) {
                    throw new Exception("\u2620\ufe0f TaskScheduler is not configured. Please configure.");
                }
                scheduler.restartPeriodicTask();
            } else {
                DbContext dbContext2 = DbContext.instance;
                if (dbContext2 == null) {
                    throw new Exception("\u2620\ufe0f DbContext is not configured. Please configure.");
                }
                dbContext2.getRespondentDb().deleteRespondent(serverId, surveyId, respGuid);
            }
            DbContext dbContext3 = DbContext.instance;
            if (dbContext3 == null) {
                throw new Exception("\u2620\ufe0f DbContext is not configured. Please configure.");
            }
            return dbContext3.getResponseDb().getRespondentValue(serverId, surveyId, respGuid);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at run time, so the original throwable is thrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(thrown).
        throw (T) thrown;
    }
}
