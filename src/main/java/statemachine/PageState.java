package statemachine;

import com.google.gson.annotations.SerializedName;
import info.SectionInfo;
import java.util.ArrayList;
import java.util.List;

/** The survey state machine (states.json): its states and sections. */
public final class PageState {
    @SerializedName("states")
    private List<StateDefinition> states;
    @SerializedName("sections")
    private List<SectionInfo> sections;
    private int currentPosition;

    /** mask bit 1 and 2 give an empty state or section list in place of the argument. */
    public PageState(List<StateDefinition> states, List<SectionInfo> sections, int mask) {
        this.states = (mask & 1) != 0 ? new ArrayList<>() : states;
        this.sections = (mask & 2) != 0 ? new ArrayList<>() : sections;
    }

    public final StateDefinition getState(int id) {
        for (StateDefinition state : states) {
            if (state.getId() == id) {
                return state;
            }
        }
        throw new IllegalArgumentException("Cannot find state: " + id);
    }

    public final List<SectionInfo> getSections() {
        return sections;
    }

    public final void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
