/*
 * Groups four StateLocation targets, each read by Gson from its own key (bckJmpAc, fwdJmpAc,
 * lBckJmpAc and lFwdJmpAc), together with a loop id under lid. The values are exposed only through
 * getters, and any key absent from the JSON leaves its field null.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;

public final class JumpTable extends ActionInfo {
	@SerializedName("bckJmpAc")
	private StateLocation backJumpAction;

	@SerializedName("fwdJmpAc")
	private StateLocation forwardJumpAction;

	@SerializedName("lBckJmpAc")
	private StateLocation loopBackJumpAction;

	@SerializedName("lFwdJmpAc")
	private StateLocation loopForwardJumpAction;

	@SerializedName("lid")
	private String loopId;

	public final StateLocation getBackJumpAction() {
		return backJumpAction;
	}

	public final StateLocation getForwardJumpAction() {
		return forwardJumpAction;
	}

	public final StateLocation getLoopBackJumpAction() {
		return loopBackJumpAction;
	}

	public final StateLocation getLoopForwardJumpAction() {
		return loopForwardJumpAction;
	}

	public final String getLoopId() {
		return loopId;
	}
}
