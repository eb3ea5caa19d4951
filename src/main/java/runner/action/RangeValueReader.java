/*
 * Gives CheckAction the question id of a QuestionAnchor and the RANGE rule; any other ActionInfo
 * type makes getValue throw ClassCastException.
 */
package runner.action;

import app.survey.flow.QuestionAnchor;
import app.actions.ActionInfo;
import app.ops.ValidationRule;

public final class RangeValueReader extends CheckAction {
	@Override
	public String getValue(ActionInfo data) {
		return ((QuestionAnchor) data).getQuestionId();
	}

	@Override
	public ValidationRule getCheckType() {
		return ValidationRule.RANGE;
	}
}
