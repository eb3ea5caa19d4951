package com.brabelia.mobilesdk.surveyengine;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider;

/** The survey-engine module: the script executor and the data provider the engine runs on. */
public interface EngineModule extends BrabeliaSDK.Module {
    ScriptExecutor getScriptExecutor();

    SurveyDataProvider getSurveyDataProvider();
}
