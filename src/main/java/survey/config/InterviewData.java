/*
 * Interview record serialized with Gson under capitalized JSON keys, with every field set once by
 * the constructor and held final after that. It combines numeric ids, three string maps, a nested
 * program scenario and a history list.
 */
package survey.config;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class InterviewData
{

    /**
     * Gson always writes the int ids, even when they are 0, while under Gson's default null
     * handling a null context or history is left out.
     */
    @SerializedName("RespondentId")
    private final int respondentId;

    @SerializedName("ResponseId")
    private final int responseId;

    /**
     * The three value maps are null-checked at construction, but the feedback context and the
     * interview history are not, so either may be null.
     */
    @SerializedName("RespondentValues")
    private final Map<String, String> respondentValues;

    @SerializedName("ResponseValues")
    private final Map<String, String> responseValues;

    @SerializedName("ResponseControlValues")
    private final Map<String, String> responseControlValues;

    /**
     * Serialized as a nested object with ProgramKey and ScenarioId entries.
     */
    @SerializedName("DigitalFeedbackContext")
    private final ProgramScenario digitalFeedbackContext;

    @SerializedName("InterviewHistory")
    private final List<String> interviewHistory;

    @SerializedName("InterviewId")
    private final int interviewId;

    public InterviewData(int respondentId, int responseId, Map<String, String> respondentValues, Map<String, String> responseValues, Map<String, String> responseControlValues, ProgramScenario digitalFeedbackContext, List<String> interviewHistory, int interviewId)
    {
        super();
        Intrinsics.checkNotNullParameter(respondentValues, "respondentValues");
        Intrinsics.checkNotNullParameter(responseValues, "responseValues");
        Intrinsics.checkNotNullParameter(responseControlValues, "responseControlValues");
        this.respondentId = respondentId;
        this.responseId = responseId;
        this.respondentValues = respondentValues;
        this.responseValues = responseValues;
        this.responseControlValues = responseControlValues;
        this.digitalFeedbackContext = digitalFeedbackContext;
        this.interviewHistory = interviewHistory;
        this.interviewId = interviewId;
    }
}
