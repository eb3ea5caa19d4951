/*
 * Gson-bound branch entry with two nested ActionInfo values under trueJmpAc and falseJmpAc plus an
 * int fid; a missing key leaves null or 0.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;

public final class Branch extends ActionInfo {
	@SerializedName("trueJmpAc")
	private ActionInfo trueJumpAction;

	@SerializedName("falseJmpAc")
	private ActionInfo falseJumpAction;

	@SerializedName("fid")
	private int fragmentId;

	public final ActionInfo getFalseJumpAction() {
		return falseJumpAction;
	}

	public final int getFragmentId() {
		return fragmentId;
	}

	public final ActionInfo getTrueJumpAction() {
		return trueJumpAction;
	}
}
