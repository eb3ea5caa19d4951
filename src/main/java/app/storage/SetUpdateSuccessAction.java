/*
 * Records a finished upload by moving the row to success state and flagging it deleted in the same
 * update.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import app.model.UploadRecord;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SetUpdateSuccessAction implements Function1 {
    public final String guid;

    public SetUpdateSuccessAction(String guid) {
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
        // success state
        record.setUploadStatus(3);
        // The row is flagged, not removed; taking it out of the table is left to
        // CleanupRespondentAction, and getPending is queried with deleted set to false.
        record.setDeleted(true);
        dao.update(record);
        return Unit.INSTANCE;
    }
}
