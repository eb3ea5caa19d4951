/*
 * Changes a respondent's survey status string, leaving upload state, times, retries and the
 * deleted flag untouched.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import app.model.UploadRecord;
import app.ops.RespondentStatus;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class UpdateStatusAction implements Function1 {
    public final String guid;
    public final RespondentStatus status;

    public UpdateStatusAction(String guid, RespondentStatus status) {
        this.guid = guid;
        this.status = status;
    }

    @Override
    public Object invoke(Object o) {
        RoomSurveyDatabase database = (RoomSurveyDatabase) o;
        RoomRespondentDao dao = database.respondentDao();
        UploadRecord record = dao.get(guid, false);
        if (record == null) {
            return null;
        }
        // Stores the enum's value string, which toRespondent matches back against
        // RespondentStatus.value on reading; a null status throws NullPointerException here before
        // anything is written.
        record.setStatus(status.value);
        dao.update(record);
        return Unit.INSTANCE;
    }
}
