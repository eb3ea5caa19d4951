package app.survey.flow;

import app.actions.ActionInfo;
import app.annotations.EnumValue;

/**
 * Each of the four jump targets is a StateLocation, a section id plus a state index. Only loopId
 * is a string, and all five read null when unset.
 */
public final class JumpTable extends ActionInfo {
	@EnumValue("bckJmpAc")
	private StateLocation backJumpAction;

	@EnumValue("fwdJmpAc")
	private StateLocation forwardJumpAction;

	@EnumValue("lBckJmpAc")
	private StateLocation loopBackJumpAction;

	@EnumValue("lFwdJmpAc")
	private StateLocation loopForwardJumpAction;

	@EnumValue("lid")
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
