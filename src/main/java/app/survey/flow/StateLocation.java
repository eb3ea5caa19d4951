package app.survey.flow;

import app.actions.ActionInfo;
import app.annotations.EnumValue;

/**
 * Section id and state index together name one location; both read 0 when unset.
 */
public final class StateLocation extends ActionInfo {
	@EnumValue("secId")
	private int sectionId;

	@EnumValue("sIdx")
	private int stateIndex;

	public final int getSectionId() {
		return sectionId;
	}

	public final int getStateIndex() {
		return stateIndex;
	}
}
