/*
 * Holds a block entry that Gson reads from the keys blockName, blockType and retId; there are no
 * setters, and an absent retId leaves returnStateId at 0.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;
import app.ops.PagePosition;

public final class Block extends ActionInfo {
    @SerializedName("blockName")
    private String blockName;

    @SerializedName("blockType")
    private PagePosition blockType;

	@SerializedName("retId")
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
