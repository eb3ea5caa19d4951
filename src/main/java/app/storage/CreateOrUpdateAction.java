/*
 * Makes sure a respondent row exists for a guid: an existing row is written back unchanged, and a
 * missing one is inserted with starting values.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import java.util.Date;

import app.model.UploadRecord;
import app.util.CommonUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CreateOrUpdateAction implements Function1 {
    public final String guid;
    public final String sid;

    public CreateOrUpdateAction(String guid, String sid) {
        this.guid = guid;
        this.sid = sid;
    }

    @Override
    public Object invoke(Object o) {
        RoomSurveyDatabase it = (RoomSurveyDatabase) o;
        RoomRespondentDao dao = it.respondentDao();
        // Uses the one-argument get, unlike every other action here, which passes a true or false
        // flag.
        UploadRecord record = dao.get(guid);
        // The sid argument only matters on insert; an existing row keeps its stored sid because
        // nothing is changed before update.
        if (record != null) {
            dao.update(record);
        } else {
            // New rows start as "incomplete" with upload state -1, zero retries and not deleted,
            // and both dates are set ten years before the current moment.
            dao.insert(
                    new UploadRecord(
                            guid,
                            sid,
                            "incomplete",
                            -1,
                            CommonUtils.wrapDate(new Date()).getDateTenYearsAgo(),
                            CommonUtils.wrapDate(new Date()).getDateTenYearsAgo(),
                            0,
                            false));
        }
        return Unit.INSTANCE;
    }
}
