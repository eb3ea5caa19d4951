/*
 * Gives CheckAction the question id of a QuestionSlot and the XSS_SAFE rule; any other ActionInfo
 * type makes getValue throw ClassCastException.
 */
package runner.action;

import app.survey.flow.QuestionSlot;
import app.actions.ActionInfo;
import app.ops.ValidationRule;

public final class XssSafeValueReader extends CheckAction {
    @Override
    public String getValue(ActionInfo data) {
        return ((QuestionSlot) data).getQuestionId();
    }

    @Override
    public ValidationRule getCheckType() {
        return ValidationRule.XSS_SAFE;
    }
}
