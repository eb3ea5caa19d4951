/*
 * Callbacks for a trigger program identified by a TriggerInfo: app feedback with a string map,
 * scenario load and error, survey download completion with a string and an exception, and the
 * start of a native or web survey.
 */
package com.brabelia.mobilesdk.trigger;

import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.web.SurveyWebViewFragment;

import java.util.Map;

public interface ProgramCallback {
    void onAppFeedback(TriggerInfo triggerInfo, Map<String, String> map);

    void onScenarioError(TriggerInfo triggerInfo, Exception exc);

    void onScenarioLoad(TriggerInfo triggerInfo, Exception exc);

    void onSurveyDownloadCompleted(TriggerInfo triggerInfo, String str, Exception exc);

    void onSurveyStart(SurveyFrameConfig surveyFrameConfig);

    void onWebSurveyStart(SurveyWebViewFragment surveyWebViewFragment);
}
