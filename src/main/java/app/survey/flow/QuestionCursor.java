package app.survey.flow;

import app.actions.ActionInfo;
import app.annotations.EnumValue;

/**
 * Nothing here assigns questionId, so the getter returns null until set elsewhere.
 */
public final class QuestionCursor extends ActionInfo {
	@EnumValue("qid")
	private String questionId;

	public final String getQuestionId() {
		return questionId;
	}
}
