/*
 * Gson fills the private fields from the short JSON keys named in the SerializedName annotations,
 * and the constructor sets them when the object is built in code. The getters only read the fields
 * back, and the three policies use accessors without the get prefix.
 */
package app.survey.state;

import com.brabelia.mobilesdk.database.externals.SurveyLanguage;
import app.ops.SaveErrorPolicy;
import app.ops.StoreErrorPolicy;
import app.ops.TruncateErrorPolicy;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The package settings (configs.json): default language, texts mode and answer salvage policies. */
public final class AnswerState {
    @SerializedName("lang")
    private int defaultPosition;
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String description;
    @SerializedName("type")
    private int type;
    @SerializedName("company")
    private int companyId;
    /**
     * languageState and the three policies hold null when they are built with their bit clear and
     * a null argument, and the getters return them unchecked.
     */
    @SerializedName("langs")
    private List<SurveyLanguage> languageState;
    @SerializedName("save")
    private SaveErrorPolicy savePolicy;
    @SerializedName("store")
    private StoreErrorPolicy storePolicy;
    @SerializedName("truncate")
    private TruncateErrorPolicy truncatePolicy;

    /** Bit n of mask set: argument n is left at its default (0, null, or the first policy). */
    public AnswerState(int defaultPosition, String name, String description, int type, int companyId,
            List<SurveyLanguage> languageState, SaveErrorPolicy savePolicy, StoreErrorPolicy storePolicy,
            TruncateErrorPolicy truncatePolicy, int mask) {
        // Each line tests only its own bit, so bits combine: a mask of 6 (2 + 4) nulls name and
        // description and keeps the other seven arguments as passed, and a mask of 0 keeps all of
        // them.
        this.defaultPosition = (mask & 1) != 0 ? 0 : defaultPosition;
        this.name = (mask & 2) != 0 ? null : name;
        this.description = (mask & 4) != 0 ? null : description;
        this.type = (mask & 8) != 0 ? 0 : type;
        this.companyId = (mask & 16) != 0 ? 0 : companyId;
        this.languageState = (mask & 32) != 0 ? null : languageState;
        // The top three bits pick policy defaults: a mask of 448 (64 + 128 + 256) gives
        // CONTINUE_WITHOUT_STORING, ABORT and CONTINUE_AND_TRUNCATE, whatever policies were passed
        // in.
        this.savePolicy = (mask & 64) != 0 ? SaveErrorPolicy.CONTINUE_WITHOUT_STORING : savePolicy;
        this.storePolicy = (mask & 128) != 0 ? StoreErrorPolicy.ABORT : storePolicy;
        this.truncatePolicy = (mask & 256) != 0 ? TruncateErrorPolicy.CONTINUE_AND_TRUNCATE : truncatePolicy;
    }

    public final int getDefaultPosition() {
        return defaultPosition;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final int getType() {
        return type;
    }

    public final int getCompanyId() {
        return companyId;
    }

    public final List<SurveyLanguage> getLanguageState() {
        return languageState;
    }

    public final SaveErrorPolicy savePolicy() {
        return savePolicy;
    }

    public final StoreErrorPolicy storePolicy() {
        return storePolicy;
    }

    public final TruncateErrorPolicy truncatePolicy() {
        return truncatePolicy;
    }
}
