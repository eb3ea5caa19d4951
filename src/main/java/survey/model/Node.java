/*
 * Base of the survey model nodes: holds the node type (key "t") and the id (key "id"), which have
 * no setters and are read through final getters.
 */
package survey.model;

import app.ops.QuestionType2;
import com.google.gson.annotations.SerializedName;

public class Node {
    @SerializedName("t")
    private QuestionType2 nodeType;

    @SerializedName("id")
    private String id;

    public final String getId() {
        return id;
    }

    public final QuestionType2 getNodeType() {
        return nodeType;
    }
}
