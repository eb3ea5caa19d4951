package survey.model;

import app.ops.PageType;
import za.b_2;

/**
 * Holds the page type, which is final and set only by the constructor.
 */
public class TypedNode {

    @b_2("t") private final PageType type;

    public TypedNode(PageType t) {
        this.type = t;
    }

    public final PageType getType() {
        return type;
    }
}
