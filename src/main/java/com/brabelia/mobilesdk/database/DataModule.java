package com.brabelia.mobilesdk.database;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.database.domain.PrefDb;
import com.brabelia.mobilesdk.database.domain.ProgramDb;
import com.brabelia.mobilesdk.database.domain.ProgramPrefDb;
import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.domain.ResponseDb;
import com.brabelia.mobilesdk.database.domain.ScenarioDb;
import com.brabelia.mobilesdk.database.domain.ServerDb;
import com.brabelia.mobilesdk.database.domain.SurveyDb;

/**
 * Groups every store accessor behind one BrabeliaSDK.Module. Only some stores declare
 * SdkException, while ProgramDb, ProgramPrefDb and ScenarioDb declare none.
 */
public interface DataModule extends BrabeliaSDK.Module {
    PrefDb getPref();
    ProgramDb getProgram();
    ProgramPrefDb getProgramPref();
    RespondentDb getRespondent();
    ResponseDb getResponse();
    ScenarioDb getScenario();
    ServerDb getServer();
    SurveyDb getSurvey();
}
