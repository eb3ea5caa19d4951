/*
 * Gson model wrapping one TypedNode read from the short key p and returned by getPage.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;
import survey.model.TypedNode;

public final class PageRef extends ActionInfo {
    @SerializedName("p")
    private TypedNode page;

    public final TypedNode getPage() {
        return page;
    }
}
