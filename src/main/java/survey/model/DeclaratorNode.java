/*
 * Node holding a single QuestionDeclarator read from the "decl" key; after JSON parsing,
 * onJsonPostProcess attaches that declarator to this node under the node's own id.
 */
package survey.model;

import com.brabelia.mobilesdk.core.framework.JsonPostProcessable;

import declarations.QuestionDeclarator;
import com.google.gson.annotations.SerializedName;

final public class DeclaratorNode extends Node implements JsonPostProcessable {
    @SerializedName("decl")
    private QuestionDeclarator declarator;

    public boolean isFlagged() {
        // Tests a single bit, 0x2000, of the declarator's flags.
        return (declarator.flags & 0x2000) != 0;
    }

    public QuestionDeclarator getDeclarator() {
        return declarator;
    }

    @Override
    public void onJsonPostProcess() {
        declarator.attach(this, getId());
    }

}
