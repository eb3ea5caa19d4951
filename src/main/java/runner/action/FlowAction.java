/*
 * Runs a flow action chosen by classId. Block actions (0) push a return marker onto the navigation
 * stack, then hand control to the registered section-jump runner at the start index of the named
 * section. Other values pass the info, cast to Placeholder, to runPlaceholderAction, whose default
 * branch runs the stop action that records the interview end.
 */
package runner.action;

import android.util.Log;

import java.util.Date;
import java.util.NoSuchElementException;

import app.directive.StateStack;
import engine.ActionRegistry;
import app.context.StateContext;
import app.error.SdkException;
import app.survey.flow.Block;
import app.survey.flow.Placeholder;
import app.actions.ActionInfo;
import info.SectionInfo;
import app.ops.OpCode;
import app.ops.PagePosition;
import app.ops.SurveyEngineState;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import app.runtimecache.Logger2;

public final class FlowAction extends BaseActionRunner {
	public final int classId;

	public FlowAction(int classId) {
		this.classId = classId;
	}

	@Override
	public void execute(SurveyEngineState context, StateContext stateContext, ActionInfo info) throws SdkException {
		switch (classId) {
			case 0: {
				Block flowAction = (Block) info;
				final String section = flowAction.getBlockName();
				int returnStateId = flowAction.getReturnStateId();
				PagePosition type = flowAction.getBlockType();
				String loopContext = context.layoutBuilder.describeLoops();
				StateStack navigationState = context.navigationState;
				String marker;
				// The marker is the return state id, then S or E for a block start or end, then a
				// colon and the loop description when that is not empty. Return state 12 at START
				// inside loop L1 gives 12S:L1, and 12 with another block type and no loops gives
				// 12.
				switch (type) {
					case START:
						marker = "S";
						break;
					case END:
						marker = "E";
						break;
					default:
						marker = "";
						break;
				}
				if (loopContext.length() != 0) {
					marker = marker + ":" + loopContext;
				}
				// The marker is pushed before the section lookup, which raises SdkException when
				// no section has this name.
				navigationState.states.add(returnStateId + marker);
				if (context.pageState.getSections().stream().noneMatch(sectionInfo -> Intrinsics.areEqual(sectionInfo.getName(), section))) {
					throw new SdkException("Cannot find section for name: " + section);
				}
				SectionInfo sectionInfo = context.pageState.getSections().stream()
						.filter(section2 -> Intrinsics.areEqual(section2.getName(), section))
						.findFirst()
						.orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));
				// The section-jump runner must be registered under S_JMP with the matching type,
				// or SdkException is raised.
				Object runner = ActionRegistry.actionRunners.get(OpCode.S_JMP);
				final SectionJmpAction sectionJmpAction = runner instanceof SectionJmpAction ? (SectionJmpAction) runner : null;
				if (sectionJmpAction == null) {
					throw new SdkException("Cannot cast action runner: Type=" + OpCode.S_JMP + ", Cast="
							+ Reflection.getOrCreateKotlinClass(SectionJmpAction.class));
				}
				sectionJmpAction.jumpToSection(context, stateContext, sectionInfo.getStartIndex(), -1);
				return;
			}
			case 1:
				runPlaceholderAction(context, stateContext, (Placeholder) info);
				return;
			default:
				runPlaceholderAction(context, stateContext, (Placeholder) info);
				return;
		}
	}

	public void runPlaceholderAction(SurveyEngineState context, StateContext stateContext, Placeholder placeholder) {
		switch (classId) {
			case 1:
				String message = "Default Action triggered: Type: " + placeholder.getActionType() + " StateId: " + stateContext.stateId;
				return;
			default:
				if (Logger2.LogFlags.debugEnabled) {
					Log.d("MobileSDK", "\ud83d\udd36 StopAction ( )");
				}
				// interview_end is stamped with the current time only outside a block or at the
				// top level of the navigation stack; the last-page marker is set to Internal_Stop
				// in every case.
				if (!stateContext.inBlock || context.navigationState.isTopLevel()) {
					context.answerRenderer.recordValue("interview_end", new Date());
				}
				context.answerRenderer.recordValue("first_question_on_last_page_displayed", "Internal_Stop");
				return;
		}
	}
}
