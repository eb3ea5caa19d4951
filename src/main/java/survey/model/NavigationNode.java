/*
 * TypedNode describing navigation: a navigation type code, a list of question ids, a return state
 * id and a title, each filled from its JSON key.
 */
package survey.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final public class NavigationNode extends TypedNode {
    @SerializedName("nav")
    private int navigationType;

    @SerializedName("q")
    private List<String> questions;

    @SerializedName("retId")
    private int returnStateId;

    @SerializedName("title")
    private List<TextItem> title;

    /**
     * The constructor passes null as the page type, so getType returns null unless deserialization
     * fills the field.
     */
    protected NavigationNode() {
        super(null);
    }

    public int getNavigationType() {
        return navigationType;
    }

    public List<String> getQuestions() {
        return questions;
    }

    public int getReturnStateId() {
        return returnStateId;
    }

    public List<TextItem> getTitle() {
        return title;
    }
}
