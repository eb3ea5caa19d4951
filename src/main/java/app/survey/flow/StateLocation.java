/*
 * Locates a state by section id and state index, which Gson reads from secId and sIdx; both are 0
 * when absent.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;

public final class StateLocation extends ActionInfo {
	@SerializedName("secId")
	private int sectionId;

	@SerializedName("sIdx")
	private int stateIndex;

	public final int getSectionId() {
		return sectionId;
	}

	public final int getStateIndex() {
		return stateIndex;
	}
}
