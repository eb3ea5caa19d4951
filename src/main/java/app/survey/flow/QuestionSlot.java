package app.survey.flow;

import app.actions.ActionInfo;
import app.annotations.EnumValue;

/**
 * Nothing here assigns questionId, so the getter yields null until set elsewhere.
 */
public final class QuestionSlot extends ActionInfo {
	@EnumValue("qid")
	private String questionId;

	public final String getQuestionId() {
		return questionId;
	}
}
