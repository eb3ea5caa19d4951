/*
 * Starts an interview by marking the state context as started, emptying the navigation and history
 * stacks by parsing empty strings, and recording the start time under "interview_start". Once
 * started is true, ProcedureReturnAction stops restoring and saving the start page context.
 */
package runner.action;

import android.util.Log;

import app.context.StateContext;
import app.error.SdkException;
import app.runtimecache.Logger2;
import app.ops.SurveyEngineState;
import app.survey.flow.Placeholder;

import java.util.Date;

public final class StartAction extends BaseActionRunner<Placeholder> {
   @Override
   public void execute(SurveyEngineState engineContext, StateContext stateContext, Placeholder info) throws SdkException {
      if (Logger2.LogFlags.debugEnabled) {
         Log.d("MobileSDK", "\ud83d\udd36 StartAction ( )");
      }
      stateContext.started = true;
      engineContext.navigationState.parseStates("");
      engineContext.historyState.parseDirectives("");
      engineContext.answerRenderer.recordValue("interview_start", new Date());
   }
}
