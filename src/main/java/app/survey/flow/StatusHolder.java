/*
 * Gson model holding one status string under the key s, null when the key is absent.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;

public final class StatusHolder extends ActionInfo {
    @SerializedName("s")
    private String status;

    public final String getStatus() {
        return status;
    }
}
