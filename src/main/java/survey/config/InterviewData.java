package survey.config;

import java.util.List;
import java.util.Map;

import json.JsonField;
import kotlin.jvm.internal.Intrinsics;

public final class InterviewData
{

    /**
     * These JSON keys start with a capital letter, unlike the other config classes; keep the
     * spelling exact.
     */
    @JsonField("RespondentId")
    private final int respondentId;

    @JsonField("ResponseId")
    private final int responseId;

    @JsonField("RespondentValues")
    private final Map<String, String> respondentValues;

    @JsonField("ResponseValues")
    private final Map<String, String> responseValues;

    @JsonField("ResponseControlValues")
    private final Map<String, String> responseControlValues;

    @JsonField("DigitalFeedbackContext")
    private final ProgramScenario digitalFeedbackContext;

    @JsonField("InterviewHistory")
    private final List<String> interviewHistory;

    @JsonField("InterviewId")
    private final int interviewId;

    /**
     * The three value maps must be non-null. digitalFeedbackContext and interviewHistory are not
     * checked and may be null. Maps and list are stored as given, so later changes by the caller
     * show through.
     */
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
