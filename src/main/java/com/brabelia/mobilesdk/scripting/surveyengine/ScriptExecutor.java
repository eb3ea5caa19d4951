/*
 * Script engine contract: load engine state and generator code, then run scripts, optionally with
 * a typed result.
 */
package com.brabelia.mobilesdk.scripting.surveyengine;

import app.ops.SurveyEngineState;

public interface ScriptExecutor {
    void load(SurveyEngineState engineContext, String generatorCode);
    void run(String script);
    <T> T runResult(Class<T> clazz, String script);
}
