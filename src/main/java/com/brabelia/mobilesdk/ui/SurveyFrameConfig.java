/*
 * Gathers the settings for one survey frame: the required server and survey identifiers, fixed at
 * construction, plus an optional language, scenario, program key and respondent GUID. Respondent
 * values and custom data are two string maps that start empty and keep insertion order. Their
 * getters return the live maps, so callers can add entries directly. Their setters replace the
 * whole map and reject null. The optional fields stay null until set.
 */
package com.brabelia.mobilesdk.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Configuration of a survey frame: server, survey and respondent data.
 */
public final class SurveyFrameConfig {
    private final String serverId;
    private final String surveyId;
    /**
     * Starts as an empty `LinkedHashMap`, so entries come back in the order they were added.
     */
    private Map<String, String> respondentValues = new LinkedHashMap<String, String>();
    private Map<String, String> customData = new LinkedHashMap<String, String>();
    /**
     * A boxed type, so null means that no language was chosen.
     */
    private Integer languageId;
    private Long scenarioId;
    private String programKey;
    private String respondentGuid;

    public SurveyFrameConfig(String serverId, String surveyId) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        this.serverId = serverId;
        this.surveyId = surveyId;
    }

    public final Map<String, String> getCustomData() {
        return this.customData;
    }

    public final Integer getLanguageId() {
        return this.languageId;
    }

    public final String getProgramKey() {
        return this.programKey;
    }

    public final String getRespondentGuid$mobilesdk_release() {
        return this.respondentGuid;
    }

    public final Map<String, String> getRespondentValues() {
        return this.respondentValues;
    }

    public final Long getScenarioId() {
        return this.scenarioId;
    }

    public final String getServerId() {
        return this.serverId;
    }

    public final String getSurveyId() {
        return this.surveyId;
    }

    /**
     * Replaces the map rather than merging into it; entries added to the old map through
     * getCustomData are dropped.
     */
    public final void setCustomData(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        this.customData = map;
    }

    public final void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public final void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public final void setRespondentGuid$mobilesdk_release(String respondentGuid) {
        this.respondentGuid = respondentGuid;
    }

    /**
     * Like setCustomData, this swaps in the given map as is and throws on null.
     */
    public final void setRespondentValues(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        this.respondentValues = map;
    }

    public final void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }
}
