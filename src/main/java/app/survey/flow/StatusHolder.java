package app.survey.flow;

import app.actions.ActionInfo;
import app.annotations.EnumValue;

/**
 * Nothing here assigns status, so getStatus returns null until set elsewhere.
 */
public final class StatusHolder extends ActionInfo {
    @EnumValue("s")
    private String status;

    public final String getStatus() {
        return status;
    }
}
