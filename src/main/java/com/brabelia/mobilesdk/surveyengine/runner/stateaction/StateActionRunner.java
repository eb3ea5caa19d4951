/*
 * Runs one action, described by an ActionInfo, against the survey engine state within a
 * StateContext, and reports failures by throwing.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stateaction;

import app.ops.SurveyEngineState;

import app.actions.ActionInfo;

import app.context.StateContext;

public interface StateActionRunner {
    void run(SurveyEngineState surveyEngineState, StateContext stateContext, ActionInfo actionInfo) throws Exception;
}
