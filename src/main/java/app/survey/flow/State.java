package app.survey.flow;

import app.actions.ActionInfo;
import app.annotations.EnumValue;

/**
 * Unlike its sibling classes this one is not final, so it can be subclassed.
 */
public class State extends ActionInfo {
    @EnumValue("id")
    private int stateId;

    public final int getStateId() {
        return stateId;
    }
}
