/*
 * Host callbacks for a survey frame run; the finish, error and quit callbacks receive the
 * collected answer values.
 */
package com.brabelia.mobilesdk.ui;

import java.util.Map;

/** Host callbacks of a SurveyFrame run. */
public interface SurveyFrameLifecycleListener {
    void onSurveyPageReady(SurveyPage page);

    void onSurveyErrored(SurveyPage page, Map<String, String> values, Exception e);

    void onSurveyFinished(SurveyPage page, Map<String, String> values);

    void onSurveyQuit(Map<String, String> values);
}
