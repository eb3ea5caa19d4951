package app.survey.flow;

import app.actions.ActionInfo;
import app.annotations.EnumValue;
import survey.model.TypedNode;

/**
 * Nothing here assigns page, so getPage returns null until set elsewhere.
 */
public final class PageRef extends ActionInfo {
    @EnumValue("p")
    private TypedNode page;

    public final TypedNode getPage() {
        return page;
    }
}
