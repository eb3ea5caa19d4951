/*
 * Gson fills the public fields by the short keys in @SerializedName. A key missing from the JSON
 * leaves its field null, or 0 for flags.
 */
package question;

import app.ops.CompoundType;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import survey.model.TextItem;

/** The JSON form of a declarator; its members ("m") are read by PageDeserializer. */
public final class DeclaratorJsonInfo {
    @SerializedName("n")
    public String name;
    @SerializedName("f")
    public int flags;
    /**
     * May be null here. QuestionDeclarator turns null into an empty list.
     */
    @SerializedName("q")
    public List<String> qualifiers;
    @SerializedName("sfx")
    public String suffix;
    @SerializedName("ct")
    public CompoundType compoundType;
    @SerializedName("title")
    public List<TextItem> tokens;
    @SerializedName("text")
    public List<TextItem> texts;
    @SerializedName("inst")
    public List<TextItem> instruction;

    public final CompoundType getCompoundType() {
        return compoundType;
    }
}
