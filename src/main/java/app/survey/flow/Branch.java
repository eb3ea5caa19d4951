package app.survey.flow;

import app.actions.ActionInfo;
import app.annotations.EnumValue;

/**
 * Both jump actions are typed as plain ActionInfo, so either may hold any subclass; fragmentId
 * reads 0 when unset.
 */
public final class Branch extends ActionInfo {
	@EnumValue("trueJmpAc")
	private ActionInfo trueJumpAction;

	@EnumValue("falseJmpAc")
	private ActionInfo falseJumpAction;

	@EnumValue("fid")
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
