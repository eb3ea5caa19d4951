/*
 * Sends uploads that have sat in progress too long back to pending (0), the state
 * getPendingRespondents selects along with error.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import java.util.Date;

import app.model.UploadRecord;
import app.util.CommonUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ResetInProgressAction implements Function1 {
    /**
     * Holds no state, so the repository reuses this one shared instance for every reset call.
     */
    public static final ResetInProgressAction INSTANCE = new ResetInProgressAction();

    public ResetInProgressAction() {
    }

    @Override
    public Object invoke(Object o) {
        RoomSurveyDatabase database = (RoomSurveyDatabase) o;
        RoomRespondentDao dao = database.respondentDao();
        // records in progress (1) for longer than 5 time units go back to pending (0)
        for (UploadRecord record : dao.getResetInProgressEligible(1, CommonUtils.wrapDate(new Date()).getDateAfterMinutes(-5))) {
            record.setUploadStatus(0);
            dao.update(record);
        }
        return Unit.INSTANCE;
    }
}
