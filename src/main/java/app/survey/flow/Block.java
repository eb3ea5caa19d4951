package app.survey.flow;

import app.actions.ActionInfo;
import app.annotations.EnumValue;
import app.ops.PagePosition;

/**
 * Nothing in this class assigns its fields, so unset strings read as null and returnStateId reads
 * 0.
 */
public final class Block extends ActionInfo {
    @EnumValue("blockName")
    private String blockName;

    @EnumValue("blockType")
    private PagePosition blockType;

	@EnumValue("retId")
	private int returnStateId;

    public final String getBlockName() {
        return blockName;
    }

    public final PagePosition getBlockType() {
        return blockType;
    }

    public final int getReturnStateId() {
        return returnStateId;
    }
}
