/*
 * Moves the flow to the state id carried by a State action. jumpTo logs the jump and overwrites
 * stateContext.stateId. ConditionAction reaches it through run when a branch target is a State.
 */
package runner.action;

import android.util.Log;

import app.context.StateContext;
import app.survey.flow.State;
import app.actions.ActionInfo;
import app.ops.SurveyEngineState;
import app.runtimecache.Logger2;

public final class JumpAction extends BaseActionRunner {
	@Override
	public void execute(SurveyEngineState context, StateContext stateContext, ActionInfo info) {
		State action = (State) info;
		String name = "JmpAction ( state=" + action.getStateId() + " )";
		if (Logger2.LogFlags.debugEnabled) {
			Log.d("MobileSDK", "🔶 " + name);
		}
		jumpTo(context, stateContext, action.getStateId());
	}

	public final void jumpTo(SurveyEngineState context, StateContext stateContext, int stateId) {
		Logger2.logInstance.logIndented("Jump ( state=" + stateId + " )", 1);
		stateContext.stateId = stateId;
	}
}
