/*
 * Gives CheckAction the question id of a QuestionHandle and the SCRIPT rule; any other ActionInfo
 * type makes getValue throw ClassCastException.
 */
package runner.action;

import app.survey.flow.QuestionHandle;
import app.actions.ActionInfo;
import app.ops.ValidationRule;

public final class ScriptValueReader extends CheckAction {
    @Override
    public String getValue(ActionInfo data) {
        return ((QuestionHandle) data).getQuestionId();
    }

    @Override
    public ValidationRule getCheckType() {
        return ValidationRule.SCRIPT;
    }
}
