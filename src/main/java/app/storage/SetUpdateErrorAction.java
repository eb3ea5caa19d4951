/*
 * Records a failed upload: marks the row as errored, counts the failure and schedules when the
 * next attempt may run.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import java.util.Date;

import app.model.UploadRecord;
import app.util.CommonUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SetUpdateErrorAction implements Function1 {
    public final String guid;

    public SetUpdateErrorAction(String guid) {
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
        // error state
        record.setUploadStatus(2);
        // Incremented before the delay is computed, so the first failure waits two minutes rather
        // than zero.
        record.setUploadRetry(record.getUploadRetry() + 1);
        // the next attempt is pushed further back with every retry
        record.setNextUploadTime(CommonUtils.wrapDate(new Date()).getDateAfterMinutes(record.getUploadRetry() * 2));
        dao.update(record);
        return Unit.INSTANCE;
    }
}
