/*
 * Gives CheckAction the question id of a QuestionNode and the MULTI_ITEM_SELECTED rule; any other
 * ActionInfo type makes getValue throw ClassCastException.
 */
package runner.action;

import app.survey.flow.QuestionNode;
import app.actions.ActionInfo;
import app.ops.ValidationRule;

public final class MultiItemValueReader extends CheckAction {
	@Override
	public String getValue(ActionInfo data) {
		return ((QuestionNode) data).getQuestionId();
	}

	@Override
	public ValidationRule getCheckType() {
		return ValidationRule.MULTI_ITEM_SELECTED;
	}
}
