package survey.model;

import app.ops.QuestionType2;
import za.b_2;

/**
 * Base of the survey nodes; holds the id and node type.
 */
public class Node {
    @b_2("t")
    private QuestionType2 nodeType;

    @b_2("id")
    private String id;

    public final String getId() {
        return id;
    }

    public final QuestionType2 getNodeType() {
        return nodeType;
    }
}
