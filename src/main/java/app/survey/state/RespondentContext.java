/*
 * Holds the respondent for a survey run, along with the data store it was created with and a retry
 * counter that starts at 8.
 */
package app.survey.state;

import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;

import handlers.BaseHandler;
import kotlin.jvm.internal.Intrinsics;
import app.survey2.RespondentInfo;

public final class RespondentContext extends BaseHandler {
    public final SurveyDataStore dataStore;
    public RespondentInfo respondent;
    public int retryCount;

    public RespondentContext(SurveyDataStore dataStore) {
        this.dataStore = dataStore;
        this.retryCount = 8;
    }

    /**
     * Until respondent is assigned, this fails with Kotlin's uninitialized-property exception; the
     * throw null after that call is never reached.
     */
    public final RespondentInfo getRespondent() {
        RespondentInfo respondentInfo = this.respondent;
        if (respondentInfo != null) {
            return respondentInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("respondent");
        throw null;
    }
}
