package handlers;

import app.ops.SurveyEngineState;

/** A sub-engine that reaches the others through the shared engine state it is attached to. */
public abstract class BaseHandler {
    public SurveyEngineState engineState;

    public void attach(SurveyEngineState surveyEngineState) throws Exception {
        initialize(surveyEngineState);
    }

    public void initialize(SurveyEngineState surveyEngineState) throws Exception {
        this.engineState = surveyEngineState;
    }

    public final SurveyEngineState getEngineState() {
        return engineState;
    }
}
