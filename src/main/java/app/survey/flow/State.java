/*
 * Gson model with an int state id under the key id; the class is not final.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;

public class State extends ActionInfo {
    @SerializedName("id")
    private int stateId;

    public final int getStateId() {
        return stateId;
    }
}
