/*
 * Receives the survey engine's lifecycle events: a page ready to show, with a list of string ids,
 * a node map, a PageAction and a map of ValidationError2 lists, or the end of a session by finish,
 * error or quit, each carrying a string map. SurveyFrame.EngineManager implements it.
 */
package com.brabelia.mobilesdk.surveyengine;

import java.util.List;
import java.util.Map;

import app.survey.state.ValidationError2;

import survey.model.Node;
import survey.model.NavigationNode;
import survey.model.TextualNode;

import app.error.SdkException;

import app.ops.PageAction;

public interface EngineLifeCycleListener {
    void onSurveyErrored(TextualNode textualNode, Map<String, String> map, Exception exc);

    void onSurveyFinished(TextualNode textualNode, Map<String, String> map);

    void onSurveyPageReady(NavigationNode navigationNode, List<String> list, Map<String, ? extends Node> map, PageAction pageAction, Map<String, ? extends List<ValidationError2>> map2) throws SdkException;

    void onSurveyQuit(Map<String, String> map);
}
