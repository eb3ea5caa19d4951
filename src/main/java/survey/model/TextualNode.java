/*
 * TypedNode naming a question by id, with title and text lists, all set in the constructor or from
 * the JSON keys qid, title and text.
 */
package survey.model;

import java.util.Collections;
import java.util.List;

import app.ops.PageType;
import com.google.gson.annotations.SerializedName;

final public class TextualNode extends TypedNode {
    @SerializedName("qid")
    private final String questionId;

    @SerializedName("title")
    private final List<TextItem> title;

    @SerializedName("text")
    private final List<TextItem> text;

    public TextualNode(PageType t, String questionId, List<TextItem> title, List<TextItem> text) {
        super(t);
        this.questionId = questionId;
        this.title = title;
        this.text = text;
    }

    public String getQuestionId() {
        return questionId;
    }

    // The field can be null; an empty list is returned instead
    public List<TextItem> getText() {
        return text != null ? text : Collections.emptyList();
    }

    public List<TextItem> getTitle() {
        // Same null handling as getText; the list from Collections.emptyList cannot be modified,
        // so callers must not add to it.
        return title != null ? title : Collections.emptyList();
    }
}
