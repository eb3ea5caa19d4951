/*
 * Handles an exit action by setting exitRequested on the engine state. The info must be a
 * Placeholder, otherwise the cast throws ClassCastException, and the log line appears only with
 * debug logging on.
 */
package runner.action;

import android.util.Log;

import app.context.StateContext;
import app.survey.flow.Placeholder;
import app.actions.ActionInfo;
import app.ops.SurveyEngineState;
import app.runtimecache.Logger2;

public final class ExitAction extends BaseActionRunner {
    @Override
    public void execute(SurveyEngineState context, StateContext stateContext, ActionInfo info) {
        Placeholder action = (Placeholder) info;
        String source = "ExitAction ( )";
        if (Logger2.LogFlags.debugEnabled) {
            Log.d("MobileSDK", "🔶 " + source);
        }
        context.exitRequested = true;
    }
}
