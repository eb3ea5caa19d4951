package app.actions;

import app.ops.OpCode;
import com.google.gson.annotations.SerializedName;

/** One action of a survey state (states.json); the "t" code picks the subclass. */
public class ActionInfo {
    @SerializedName("t")
    private OpCode opCode;

    public final OpCode getOpCode() {
        return opCode;
    }
}
