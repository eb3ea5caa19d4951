/*
 * Gives CheckAction the question id of a QuestionLink and the NUMBER rule; any other ActionInfo
 * type makes getValue throw ClassCastException.
 */
package runner.action;

import app.survey.flow.QuestionLink;
import app.actions.ActionInfo;
import app.ops.ValidationRule;

public final class NumberValueReader extends CheckAction {
    @Override
    public String getValue(ActionInfo data) {
        return ((QuestionLink) data).getQuestionId();
    }

    @Override
    public ValidationRule getCheckType() {
        return ValidationRule.NUMBER;
    }
}
