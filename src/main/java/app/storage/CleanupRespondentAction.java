/*
 * Removes a respondent's row from the table outright, where DeleteRespondentAction only flags it;
 * an unknown guid leaves the table untouched.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import app.model.UploadRecord;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CleanupRespondentAction implements Function1 {
    public final String guid;

    public CleanupRespondentAction(String guid) {
        this.guid = guid;
    }

    @Override
    public Object invoke(Object o) {
        RoomSurveyDatabase database = (RoomSurveyDatabase) o;
        RoomRespondentDao dao = database.respondentDao();
        // Looks the guid up with true as the second argument, where every other action in this
        // package passes false.
        UploadRecord record = dao.get(guid, true);
        // A missing record returns null instead of Unit.INSTANCE; the repository discards the result.
        if (record == null) {
            return null;
        }
        // Hard delete: the row no longer exists afterwards, so any later lookup of this guid finds
        // nothing.
        dao.delete(record);
        return Unit.INSTANCE;
    }
}
