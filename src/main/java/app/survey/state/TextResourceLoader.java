/*
 * Loads text entries from JSON files under the survey version's texts folder and caches them per
 * position value, which also names the file. initialize preloads the entries for the engine's
 * current position. getTextForResource searches the cache, reloads the file on a miss, and returns
 * an empty string when the key is still absent or loading fails. fetchTexts and getNoResponseText
 * do work only when the engine's survey logger permits the resource-manager category.
 */
package app.survey.state;

import kotlin.collections.CollectionsKt;
import android.net.Uri;
import android.util.Log;

import sdk.core.ModuleAccessor;
import sdk.core.ConfigRepository;
import handlers.BaseHandler;
import app.runtimecache.Logger2;
import app.ops.SurveyEngineState;
import kotlin.jvm.internal.Intrinsics;
import resources.TextResource;
import app.value.ValueBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TextResourceLoader extends BaseHandler {
    /**
     * Keyed by position. Each value holds a whole file's entries and is replaced as a unit on each
     * reload.
     */
    public Map<Integer, List<TextResource>> textsByResourceId = new LinkedHashMap();

    @Override // handlers.BaseHandler
    public void initialize(SurveyEngineState surveyEngineState) throws Exception {
        engineState = surveyEngineState;
        // Exceptions from fetchTexts escape here, unlike in getTextForResource, which catches
        // them.
        this.textsByResourceId.put(Integer.valueOf(getEngineState().currentPosition), fetchTexts(getEngineState().currentPosition));
    }

    public final String getText(String key) {
        return getTextForResource(key, getEngineState().currentPosition);
    }

    public final String getTextForResource(String key, int position) {
        try {
            List<TextResource> list = this.textsByResourceId.get(Integer.valueOf(position));
            if (list != null) {
                Iterator<TextResource> it = list.iterator();
                TextResource match;
                while (true) {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    match = it.next();
                    if (Intrinsics.areEqual(match.getKey(), key)) {
                        break;
                    }
                }
                TextResource textResource = match;
                if (textResource != null) {
                    return textResource.getValue();
                }
            }
            // Reached when the position was never loaded or its list lacks the key. A key missing
            // from the file therefore causes a disk read on every call.
            List<TextResource> texts = fetchTexts(position);
            this.textsByResourceId.put(Integer.valueOf(position), texts);
            for (TextResource textResource2 : texts) {
                if (Intrinsics.areEqual(textResource2.getKey(), key)) {
                    return textResource2.getValue();
                }
            }
        } catch (Exception e) {
            // Failures are logged only when warnings are enabled, and every caught exception ends
            // in the empty-string result.
            if (Logger2.LogFlags.warnEnabled) {
                Log.e("MobileSDK", "‼️ Failed to get resource text.", e);
            }
        }
        return "";
    }

    public final List<TextResource> fetchTexts(int resId) throws Exception {
        // When this is not permitted, an empty list is returned, and getTextForResource caches it
        // for that position.
        if (getEngineState().surveyLogger.isPermitted(ResourceCategory.RESOURCE_MANAGER)) {
            ModuleAccessor coreContext = ModuleAccessor.instance;
            if (coreContext == null) {
                throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
            }
            ConfigRepository services = coreContext.getPackages();
            String serverId = getEngineState().currentPageId;
            String surveyId = getEngineState().currentPageName;
            int surveyVersion = getEngineState().currentPageIndex;
            // For resId 3 the file is <version path>/texts/res_3.json.
            Uri uri = services.pathService.getVersionPath(serverId, surveyId, surveyVersion).buildUpon().appendPath("texts").appendPath("res_" + resId + ".json").build();
            Object[] texts = services.fileService.readValue(TextResource[].class, uri);
            int length = texts.length;
            // Zero, one and many entries take three separate return routes; only the many case
            // builds a new ArrayList copied from the array.
            if (length == 0) {
                return CollectionsKt.emptyList();
            }
            if (length == 1) {
                return ab.c_2.D(texts[0]);
            }
            return new ArrayList(java.util.Arrays.asList(texts));
        }
        return CollectionsKt.emptyList();
    }

    /** The language the texts are shown in: the engine's current position. */
    public final ValueBox getLanguage() {
        return new ValueBox(getEngineState().currentPosition);
    }

    public final String getNoResponseText(int position) {
        // Uses the same permission check as fetchTexts and returns an empty string when it is not
        // granted. Otherwise it looks up the WI_NO_RESPONSE key at the given position.
        if (getEngineState().surveyLogger.isPermitted(ResourceCategory.RESOURCE_MANAGER)) {
            return getTextForResource("WI_NO_RESPONSE", position);
        }
        return "";
    }
}
