/*
 * Reads one respondent by guid and converts it with RespondentRepository.toRespondent; a missing
 * row yields null, which getRespondent returns as is.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;

import app.model.UploadRecord;

import kotlin.jvm.functions.Function1;

public final class GetRespondentAction implements Function1 {
    public final String guid;
    public final RespondentRepository repository;

    public GetRespondentAction(String guid, RespondentRepository repository) {
        this.guid = guid;
        this.repository = repository;
    }

    @Override
    public Object invoke(Object o) {
        RoomSurveyDatabase database = (RoomSurveyDatabase) o;
        UploadRecord record = database.respondentDao().get(guid, false);
        // toRespondent throws NullPointerException if the stored status or upload state matches no
        // enum constant.
        return record != null ? RespondentRepository.toRespondent(repository, record) : null;
    }
}
