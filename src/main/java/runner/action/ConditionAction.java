/*
 * Runs one of two actions chosen by classId. Value 0 evaluates a branch condition and hands the
 * chosen target to the registered jump or section-jump runner; any other value records a survey
 * status. Both runners are looked up from ActionRegistry each time a branch runs.
 */
package runner.action;

import android.util.Log;

import engine.ActionRegistry;
import app.context.StateContext;
import app.error.SdkException;
import app.survey.flow.Branch;
import app.survey.flow.State;
import app.survey.flow.StateLocation;
import app.survey.flow.StatusHolder;
import app.actions.ActionInfo;
import app.ops.OpCode;
import app.ops.SurveyEngineState;
import kotlin.jvm.internal.Reflection;
import app.runtimecache.Logger2;

public final class ConditionAction extends BaseActionRunner {
	/**
	 * 0 selects the branch behaviour; every other value selects the status behaviour.
	 */
	public final int classId;

	public ConditionAction(int classId) {
		this.classId = classId;
	}

	@Override
	public void execute(SurveyEngineState context, StateContext stateContext,
	                       ActionInfo info) throws Exception {
		switch (this.classId) {
			case 0:
				Branch action = (Branch) info;
				String runIndentedTitle;
				boolean conditionValue;
				JumpAction jumpAction;
				Object jumpAction2;

				runIndentedTitle = "ConditionAction ( expression=" + action.getFragmentId() + " )";
				if (Logger2.LogFlags.debugEnabled)
					Log.d("MobileSDK", "\uD83D\uDD36 " + runIndentedTitle);
				// Calls the generated script function for the fragment, so fragment id f3 runs
				// runcode_f3__(), which must yield a Boolean.
				conditionValue = context.renderState.getScriptExecutor()
						.runResult(Boolean.TYPE, "runcode_" +
								action.getFragmentId() + "__()").booleanValue();
				// Both runners must be registered with the expected types before any branch runs,
				// even though only one of them is used; a missing runner or one of another type
				// raises SdkException.
				Object obj2 = ActionRegistry.actionRunners.get(OpCode.JMP);
				if (!(obj2 instanceof JumpAction)) {
					obj2 = null;
				}
				jumpAction = (JumpAction) obj2;
				if (jumpAction == null) {
					throw new SdkException(
							"Cannot cast action runner: Type=" + OpCode.JMP +
									", Cast=" + Reflection.getOrCreateKotlinClass(JumpAction.class));
				}
				jumpAction2 = ActionRegistry.actionRunners.get(OpCode.S_JMP);
				if (!(jumpAction2 instanceof SectionJmpAction)) {
					jumpAction2 = null;
				}
				SectionJmpAction sectionJumpAction = (SectionJmpAction) jumpAction2;
				if (sectionJumpAction == null) {
					throw new SdkException(
							"Cannot cast action runner: Type=" + OpCode.S_JMP +
									", Cast=" + Reflection.getOrCreateKotlinClass(SectionJmpAction.class));
				}
				ActionInfo actionInfo;
				BaseActionRunner runTo;
				if (conditionValue) {
					actionInfo = action.getTrueJumpAction();
				} else {
					actionInfo = action.getFalseJumpAction();
				}
				// A State target becomes a plain jump and a StateLocation target a section jump;
				// any other target ends the action without moving.
				if (actionInfo instanceof State) {
					runTo = jumpAction;
				} else if (actionInfo instanceof StateLocation) {
					runTo = sectionJumpAction;
				} else {return;}
				runTo.run(context, stateContext, actionInfo);
				break;
			default:
				final StatusHolder statusHolder = (StatusHolder) info;
				final String name = "StatusAction ( status=" + statusHolder.getStatus() + " )";
				if (Logger2.LogFlags.debugEnabled)
					Log.d("MobileSDK", "\uD83D\uDD36 " + name);
				// Stores the status under the key status in the answer data.
				context.answerRenderer.recordValue("status", statusHolder.getStatus());
				break;
		}
	}
}
