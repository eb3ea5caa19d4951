/*
 * Marks an upload as started and stamps when it started.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import java.util.Date;

import app.model.UploadRecord;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SetUpdateProgressAction implements Function1 {
    public final String guid;

    public SetUpdateProgressAction(String guid) {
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
        // in-progress state
        record.setUploadStatus(1);
        // ResetInProgressAction queries state 1 with a cutoff five minutes before now;
        // lastUploadTime is the time this action records on entering that state.
        record.setLastUploadTime(new Date());
        dao.update(record);
        return Unit.INSTANCE;
    }
}
