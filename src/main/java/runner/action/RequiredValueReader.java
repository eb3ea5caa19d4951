/*
 * Gives CheckAction the question id of a QuestionTarget and the REQUIRED rule; any other
 * ActionInfo type makes getValue throw ClassCastException.
 */
package runner.action;

import app.survey.flow.QuestionTarget;
import app.actions.ActionInfo;
import app.ops.ValidationRule;

public final class RequiredValueReader extends CheckAction {
    @Override
    public String getValue(ActionInfo data) {
        return ((QuestionTarget) data).getQuestionId();
    }

    @Override
    public ValidationRule getCheckType() {
        return ValidationRule.REQUIRED;
    }
}
