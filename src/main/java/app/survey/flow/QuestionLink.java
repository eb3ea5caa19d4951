package app.survey.flow;

import app.actions.ActionInfo;
import app.annotations.EnumValue;

/**
 * Nothing here assigns questionId, so getQuestionId returns null until it is set elsewhere.
 */
public final class QuestionLink extends ActionInfo {
	@EnumValue("qid")
	private String questionId;

	public final String getQuestionId() {
		return questionId;
	}
}
