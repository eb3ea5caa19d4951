/*
 * Logs the question id from the pointer when debug logging is on, and does nothing else: no engine
 * state or state context is read or changed beyond the pointer.
 */
package runner.action;

import android.util.Log;

import app.context.StateContext;
import app.runtimecache.Logger2;
import app.ops.SurveyEngineState;
import app.survey.flow.QuestionPointer;

public final class PreProcAction extends BaseActionRunner<QuestionPointer> {
   @Override
   public void execute(SurveyEngineState engineContext, StateContext stateContext, QuestionPointer info) {
      String message = "PreProcAction ( questionStmt=" + info.getQuestionId() + " )";
      if (Logger2.LogFlags.debugEnabled) {
         Log.d("MobileSDK", "\ud83d\udd36 " + message);
      }
   }

}
