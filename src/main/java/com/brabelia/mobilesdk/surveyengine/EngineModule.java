package com.brabelia.mobilesdk.surveyengine;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider;

/**
 * The survey-engine module of the SDK: its script executor and survey data provider.
 */
public interface EngineModule extends BrabeliaSDK.Module {
    ScriptExecutor getScriptExecutor();

    SurveyDataProvider getSurveyDataProvider();
}
