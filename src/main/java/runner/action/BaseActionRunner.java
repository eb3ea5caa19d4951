/*
 * Adapts the untyped run entry point of StateActionRunner to a typed execute: run casts the
 * ActionInfo to Info and passes all three arguments on unchanged. The cast is unchecked, so a
 * mismatched info fails inside the subclass, not at this cast.
 */
package runner.action;

import com.brabelia.mobilesdk.surveyengine.runner.stateaction.StateActionRunner;

import app.context.StateContext;
import app.actions.ActionInfo;
import app.ops.SurveyEngineState;

public abstract class BaseActionRunner<Info extends ActionInfo> implements StateActionRunner {
    // Contains an abstract method, so must be declared 'abstract'
    public abstract void execute(SurveyEngineState context, StateContext stateContext,
        Info info) throws Exception;

    @Override
    public void run(SurveyEngineState context, StateContext stateContext, ActionInfo
        info) throws Exception {
        this.execute(context, stateContext, (Info) info);
    }

}
