package module;

import app.ops.SurveyEngineState;

/** A piece of engine state that reaches the rest of the engine through the state it is attached to. */
public abstract class BaseModule {
    public SurveyEngineState engine;

    public void attach(SurveyEngineState surveyEngine) {
        this.engine = surveyEngine;
    }

    public final SurveyEngineState getEngine() {
        return engine;
    }

    public final SurveyEngineState getEngineState() {
        return engine;
    }
}
