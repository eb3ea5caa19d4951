/*
 * Puts a respondent back into the pending upload state without touching its retry count or next
 * upload time.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import app.model.UploadRecord;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SetUpdatePendingAction implements Function1 {
    public final String guid;

    public SetUpdatePendingAction(String guid) {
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
        // pending state
        record.setUploadStatus(0);
        dao.update(record);
        return Unit.INSTANCE;
    }
}
