/*
 * Gson model wrapping one PageFlag read from the short key p and returned by getParam.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;
import app.ops.PageFlag;

public final class ParamRef extends ActionInfo {
    @SerializedName("p")
    private PageFlag param;

    public final PageFlag getParam() {
        return param;
    }
}
