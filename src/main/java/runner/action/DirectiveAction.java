/*
 * Applies back-button directives to the history in historyState, whose ids and dataTypes stacks
 * are pushed and popped in pairs so they stay aligned. While moving forward, a directive is pushed
 * for the current state; otherwise the history is unwound back past that state. Other PageFlag
 * values are ignored.
 */
package runner.action;

import android.util.Log;

import collections.CollectionUtils;
import app.directive.BackButtonDirectives;
import app.context.StateContext;
import app.error.SdkException;
import app.survey.flow.ParamRef;
import app.actions.ActionInfo;
import app.ops.PageFlag;
import app.ops.SurveyEngineState;
import app.runtimecache.Logger2;

public final class DirectiveAction extends BaseActionRunner {
    @Override
    public void execute(SurveyEngineState context, StateContext stateContext, ActionInfo info)
        throws SdkException {
        ParamRef type = (ParamRef) info;
        String name = "DirectiveAction ( type=" + type.getParam() + " )";
        if (Logger2.LogFlags.debugEnabled) {
            Log.d("MobileSDK", "🔶 " + name);
        }
        PageFlag param = type.getParam();
        switch (param) {
            case ALLOW_BACK_BUTTON:
            case NO_BACK_BUTTON:
                int stateId = stateContext.stateId;
                // Moving forward, the directive is recorded for this state instead of being
                // unwound.
                if (context.forwarding) {
                    context.historyState.pushDirective(stateId, type.getParam());
                    return;
                }
                BackButtonDirectives history = context.historyState;
                // A state with no recorded directive leaves the history untouched; this check also
                // guarantees that the loop below finds its id and stops.
                if (!history.ids.contains(stateId)) {
                    return;
                }
                // Drop all directives recorded after this state, then the state's own entry.
                while (true) {
                    Integer lastId = CollectionUtils.last(history.ids);
                    if (lastId != null && lastId.intValue() == stateId) {
                        break;
                    }
                    history.ids.pop();
                    history.dataTypes.pop();
                }
                // With ids [3, 5, 8] and stateId 5, the loop pops 8 and these lines pop 5, leaving
                // [3].
                history.ids.pop();
                history.dataTypes.pop();
                return;
            default:
                return;
        }
    }
}
