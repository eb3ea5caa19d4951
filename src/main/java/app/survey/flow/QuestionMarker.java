/*
 * Single-field Gson model: the question id under qid, left null if the key is missing.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;

public final class QuestionMarker extends ActionInfo {
	@SerializedName("qid")
	private String questionId;

	public final String getQuestionId() {
		return questionId;
	}
}
