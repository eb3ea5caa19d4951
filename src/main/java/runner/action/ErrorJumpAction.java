/*
 * Jumps to the error state named by an ErrorState action, by setting stateContext.stateId, only
 * when the navigator holds field errors. With no errors the state id is left as is and only a log
 * line is written.
 */
package runner.action;

import app.context.StateContext;
import flow.ErrorState;
import app.survey.flow.State;
import app.actions.ActionInfo;
import app.ops.SurveyEngineState;
import app.runtimecache.Logger2;

public final class ErrorJumpAction extends BaseActionRunner {
	@Override
	public void execute(SurveyEngineState context, StateContext stateContext, ActionInfo info) {
		State action = (ErrorState) info;
		String message = "ErrJmpAction ( state=" + action.getStateId() + " )";
		Logger2.logInstance.logDebug(message);
		if (!context.navigator.errorsByField.isEmpty()) {
			Logger2.logInstance.logIndented("ErrorJump ( state=" + action.getStateId() + " )", 1);
			stateContext.stateId = action.getStateId();
		} else {
			Logger2.logInstance.logIndented("ErrorJump ( ErrorFlag=false )", 1);
		}
	}
}
