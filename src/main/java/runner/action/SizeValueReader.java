/*
 * Gives CheckAction the question id of a QuestionMarker and the SIZE rule; any other ActionInfo
 * type makes getValue throw ClassCastException.
 */
package runner.action;

import app.survey.flow.QuestionMarker;
import app.actions.ActionInfo;
import app.ops.ValidationRule;

public final class SizeValueReader extends CheckAction {
    @Override
    public String getValue(ActionInfo data) {
        return ((QuestionMarker) data).getQuestionId();
    }

    @Override
    public ValidationRule getCheckType() {
        return ValidationRule.SIZE;
    }
}
