package statemachine;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** One state of the survey state machine: the actions run in order when it is entered. */
public final class StateDefinition {
    @SerializedName("id")
    private int id;
    @SerializedName("a")
    private List<ActionInfo> actions;

    public final int getId() {
        return id;
    }

    public final List<ActionInfo> getActions() {
        return actions;
    }
}
