package declarations;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import survey.model.TextItem;

/** A coded answer option with its label texts. */
public final class CodedOption extends ItemOption {
    @SerializedName("text")
    private List<TextItem> texts;

    public final List<TextItem> getTexts() {
        return texts;
    }
}
