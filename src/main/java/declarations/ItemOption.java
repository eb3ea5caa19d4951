package declarations;

import app.ops.ItemType;
import com.google.gson.annotations.SerializedName;

/** One member ("m") of a declarator: an answer option or a group header. */
public abstract class ItemOption {
    @SerializedName("t")
    private ItemType type;
    @SerializedName("c")
    private String code;

    public final ItemType getType() {
        return type;
    }

    public final String getCode() {
        return code;
    }

    /** The stored answer of an option is its code. */
    public final String getValue() {
        return code;
    }
}
