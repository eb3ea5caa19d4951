package survey.model;

import java.util.List;

import za.b_2;

final public class NavigationNode extends TypedNode {
    @b_2("nav")
    private int navigationType;

    @b_2("q")
    private List<String> questions;

    @b_2("retId")
    private int returnStateId;

    @b_2("title")
    private List<TextItem> title;

    /**
     * Passes a null page type, so getType returns null unless the field is filled another way.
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
