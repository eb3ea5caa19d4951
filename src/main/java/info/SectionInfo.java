package info;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A section of the state machine: its states in order and its first and last state. */
public final class SectionInfo {
    @SerializedName("name")
    private String name;
    @SerializedName("start")
    private int startIndex;
    @SerializedName("idx")
    private List<Integer> stateIndexes;
    @SerializedName("first")
    private int firstIndex;
    @SerializedName("last")
    private int lastIndex;

    public final String getName() {
        return name;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final List<Integer> getStateIndexes() {
        return stateIndexes;
    }

    public final int getFirstIndex() {
        return firstIndex;
    }

    public final int getLastIndex() {
        return lastIndex;
    }
}
