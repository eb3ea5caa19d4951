/*
 * Informational node holding instruction, text and title lists of TextItem, plus an optional mask
 * id. isMaskedOut runs the script function named after that id through the engine's script
 * executor and treats a false result as masked.
 */
package survey.model;

import app.ops.SurveyEngineState;
import com.google.gson.annotations.SerializedName;

import java.util.List;

final public class InfoNode extends Node {
    @SerializedName("maskId")
    private int questionMaskId;

    @SerializedName("inst") private List<TextItem> instruction;
    @SerializedName("text") private List<TextItem> text;
    @SerializedName("title") private List<TextItem> title;

    public boolean isMaskedOut(SurveyEngineState engineState) {
        // A mask id of 0 means no mask, so the node is shown; with id 7, runcode_7__() is run and
        // a false result masks the node out.
        if (questionMaskId != 0) {
            return !engineState.renderState.getScriptExecutor().runResult(boolean.class, "runcode_" + questionMaskId + "__()");
        }
        return false;
    }

    public List<TextItem> getInstruction() {
        return instruction;
    }

    public List<TextItem> getText() {
        return text;
    }

    public List<TextItem> getTitle() {
        return title;
    }
}
