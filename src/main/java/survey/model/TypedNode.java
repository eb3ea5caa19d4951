/*
 * Base for page-level nodes, holding a PageType from the key "t" that is fixed at construction and
 * read through a final getter.
 */
package survey.model;

import app.ops.PageType;
import com.google.gson.annotations.SerializedName;

public class TypedNode {

    @SerializedName("t") private final PageType type;

    public TypedNode(PageType t) {
        this.type = t;
    }

    public final PageType getType() {
        return type;
    }
}
