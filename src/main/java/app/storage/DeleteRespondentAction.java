/*
 * Soft-deletes a respondent: the row stays in the table with its deleted flag set, and a guid with
 * no row returns null without writing.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import app.model.UploadRecord;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeleteRespondentAction implements Function1 {
    public final String guid;

    public DeleteRespondentAction(String guid) {
        this.guid = guid;
    }

    @Override
    public Object invoke(Object o) {
        RoomSurveyDatabase database = (RoomSurveyDatabase) o;
        RoomRespondentDao dao = database.respondentDao();
        UploadRecord record = dao.get(guid, false);
        if (record == null) {
            return null;
        }
        // Only the deleted flag changes; status, upload state, times and retry count are kept as
        // they were.
        record.setDeleted(true);
        dao.update(record);
        return Unit.INSTANCE;
    }
}
