/*
 * Holds a question id that Gson fills from qid; there is no setter, only getQuestionId.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;

public final class QuestionNode extends ActionInfo {
	@SerializedName("qid")
	private String questionId;

	public final String getQuestionId() {
		return questionId;
	}
}
