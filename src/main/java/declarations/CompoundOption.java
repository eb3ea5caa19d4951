package declarations;

import com.google.gson.annotations.SerializedName;

/** A member of a compound declarator: it names the declarator answering it. */
public final class CompoundOption extends ItemOption {
    @SerializedName("did")
    private String declaratorId;

    public final String getDeclaratorId() {
        return declaratorId;
    }
}
