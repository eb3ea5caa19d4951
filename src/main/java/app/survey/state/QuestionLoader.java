/*
 * Loads survey question definitions from JSON files under the current survey version's path and
 * keeps them in memory. initialize must run first: it stores the engine state and reads an
 * optional question id alias map. loadQuestion then turns an id into a file name through that map,
 * reads and parses the file once, and caches the node under the lower-cased id. loadLoop builds on
 * loadQuestion and accepts only loop declarator nodes. Both initialize and loadQuestion read the
 * engine state's page id, name and index as server id, survey id and version each time they build
 * a path.
 */
package app.survey.state;

import kotlin.collections.MapsKt;
import android.net.Uri;

import sdk.core.ModuleAccessor;
import sdk.core.ConfigRepository;
import sdk.core.FileService;
import sdk.core.StringMapType;
import declarations.QuestionDeclarator;
import app.error.SdkException;
import handlers.BaseHandler;
import app.survey.json.SurveyGsonFactory;
import survey.model.BlankNode;
import survey.model.DeclaratorNode;
import survey.model.InfoNode;
import survey.model.Node;
import survey.model.Question2;
import app.ops.SurveyEngineState;
import kotlin.jvm.internal.Intrinsics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class QuestionLoader extends BaseHandler {
    /**
     * Parsed nodes are keyed by the question id lower-cased with the default locale, not by the
     * aliased file name, and nothing in this class removes entries.
     */
    public Map<String, Node> questionCache = new LinkedHashMap();
    public Map<String, QuestionDeclarator> declaratorCache = new LinkedHashMap();
    /**
     * Maps a lower-cased question id to a file name. It starts empty, so resolveQuestionId returns
     * ids unchanged until initialize loads the map.
     */
    public Map<String, String> questionIdAliases = MapsKt.emptyMap();

    @Override // handlers.BaseHandler
    public void initialize(SurveyEngineState surveyEngineState) throws Exception {
        engineState = surveyEngineState;
        String serverId = surveyEngineState.currentPageId;
        String surveyId = surveyEngineState.currentPageName;
        int surveyVersion = surveyEngineState.currentPageIndex;
        ModuleAccessor coreContext = ModuleAccessor.instance;
        // Without a configured core context no path can be built, so setup fails with a checked
        // Exception.
        if (coreContext == null) {
            throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
        }
        ConfigRepository services = coreContext.getPackages();
        // The path is <version path>/questions/questionMap.json.
        Uri uri = services.pathService.getVersionPath(serverId, surveyId, surveyVersion).buildUpon().appendPath("questions").appendPath("questionMap.json").build();
        Type mapType = new StringMapType().getType();
        Map map;
        try {
            FileService fileService = services.fileService;
            // The file is read as a string-to-string map. Only a missing file is tolerated; any
            // other read or parse failure escapes initialize.
            map = (Map) fileService.readValueByType(mapType, uri);
        } catch (FileNotFoundException e) {
            // no alias map for this survey
            map = MapsKt.emptyMap();
        }
        this.questionIdAliases = map;
    }

    public final Node loadQuestion(String questionId) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(questionId, "questionId");
            // Lower-casing makes cache lookups case-insensitive, so "Q1" and "q1" share one entry.
            String key = questionId.toLowerCase(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).toLowerCase(locale)");
            if (this.questionCache.containsKey(key)) {
                Node cached = this.questionCache.get(key);
                Intrinsics.checkNotNull(cached);
                return cached;
            }
            // The alias map may redirect the id: with aliases {q1=Q1_v2}, "Q1" reads Q1_v2.json.
            String fileName = resolveQuestionId(questionId);
            String serverId = getEngineState().currentPageId;
            String surveyId = getEngineState().currentPageName;
            int surveyVersion = getEngineState().currentPageIndex;
            ModuleAccessor coreContext = ModuleAccessor.instance;
            if (coreContext == null) {
                throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
            }
            ConfigRepository services = coreContext.getPackages();
            Uri uri = services.pathService.getVersionPath(serverId, surveyId, surveyVersion).buildUpon().appendPath("questions").appendPath(fileName + ".json").build();
            String json = services.fileService.readUriText(uri);
            com.google.gson.Gson gson = SurveyGsonFactory.gson;
            // parse once generically to learn the node type, then again as the concrete type
            Node node = gson.fromJson(json, com.google.gson.reflect.TypeToken.get(BlankNode.class));
            // Node types not listed below keep the BlankNode from the first parse.
            switch (node.getNodeType()) {
                case INFO:
                    node = gson.fromJson(json, com.google.gson.reflect.TypeToken.get(InfoNode.class));
                    break;
                case LOOP:
                    node = gson.fromJson(json, com.google.gson.reflect.TypeToken.get(DeclaratorNode.class));
                    break;
                case OPEN_TEXT:
                case SINGLE:
                case MULTI:
                case NUMERIC:
                    node = gson.fromJson(json, com.google.gson.reflect.TypeToken.get(Question2.class));
                    break;
                default:
                    break;
            }
            // The node is cached under the requested id, so two ids aliased to the same file are
            // each read and parsed separately.
            this.questionCache.put(key, node);
            return node;
        } catch (Throwable thrown) {
            // Any failure, including the checked Exception for an unconfigured core context, is
            // rethrown as it is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public final DeclaratorNode loadLoop(String loopId) throws IOException, SdkException {
        Intrinsics.checkNotNullParameter(loopId, "loopId");
        Node loadQuestion = loadQuestion(loopId);
        DeclaratorNode declaratorNode = null;
        DeclaratorNode declaratorNode2 = loadQuestion instanceof DeclaratorNode ? (DeclaratorNode) loadQuestion : null;
        if (declaratorNode2 != null) {
            declaratorNode = declaratorNode2;
        }
        // An id that resolves to a node of any other type ends in an SdkException naming the id. A
        // failed read surfaces earlier, as the error from loadQuestion.
        if (declaratorNode != null) {
            return declaratorNode;
        }
        throw new SdkException("Failed to load loop item: " + loopId);
    }

    public final String resolveQuestionId(String questionId) {
        String lowerCase;
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        String lowerCase2 = questionId.toLowerCase(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        // The lookup uses the lower-cased id, but the fallback returns the caller's id in its
        // original case, e.g. "Q9" with no alias stays "Q9".
        if (this.questionIdAliases.containsKey(lowerCase2)) {
            lowerCase = this.questionIdAliases.get(lowerCase2);
            Intrinsics.checkNotNull(lowerCase);
        } else {
            lowerCase = questionId;
        }
        return lowerCase;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable leaves at run time. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
