/*
 * Runs one numbered script fragment by building a call expression from the fragment id and passing
 * it to the script executor of the render state.
 */
package runner.action;

import android.util.Log;

import app.context.StateContext;
import app.runtimecache.Logger2;
import app.ops.SurveyEngineState;
import app.survey.flow.FragmentRef;
import app.survey.state.ScriptContext;

public final class ScriptAction extends BaseActionRunner<FragmentRef> {
   @Override
   public void execute(SurveyEngineState engineContext, StateContext stateContext, FragmentRef info) {
      String message = "ScriptAction ( fragmentId=" + info.getFragmentId() + " )";
      if (Logger2.LogFlags.debugEnabled) {
         Log.d("MobileSDK", "\ud83d\udd36 " + message);
      }
      ScriptContext scriptContext = engineContext.renderState;
      int fragmentId = info.getFragmentId();
      // For example, fragment 7 produces the call "runcode_7__()".
      String code = "runcode_" + fragmentId + "__()";
      scriptContext.getScriptExecutor().run(code);
   }
}
