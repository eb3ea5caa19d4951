package app.actions;

import app.ops.OpCode;
import com.google.gson.annotations.SerializedName;

/**
 * Base of the survey flow steps read from states.json: "t" holds the opcode, which picks the
 * subclass (ActionInfoDeserializer) and the runner.
 */
public class ActionInfo {
    @SerializedName("t")
    private OpCode opCode;

    public final OpCode getOpCode() {
        return opCode;
    }

    public final OpCode getActionType() {
        return opCode;
    }
}
