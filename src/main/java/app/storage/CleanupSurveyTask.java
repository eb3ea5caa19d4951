package app.storage;

import app.model.SurveyModel;

import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

import kotlin.jvm.internal.Intrinsics;

/**
 * Task behind cleanupSurvey that hard-deletes a flagged survey row.
 */
public final class CleanupSurveyTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String serverId;
    public final String surveyId;

    @Override
    public Object invoke(Object obj) {
        return cleanup(this.serverId, this.surveyId, (RoomCoreDatabase) obj);
    }

    public CleanupSurveyTask(String serverId, String surveyId) {
        super(1);
        this.serverId = serverId;
        this.surveyId = surveyId;
    }

    // removes the survey row only if it is already marked as deleted
    private static kotlin.Unit cleanup(String serverId, String surveyId, RoomCoreDatabase roomCoreDatabase) {
        Intrinsics.checkNotNullParameter(roomCoreDatabase, "database");
        RoomSurveyDao surveyDao = roomCoreDatabase.surveyDao();
        SurveyModel it = surveyDao.get(serverId, surveyId, true);
        if (it != null) {
            surveyDao.delete(it);
            return kotlin.Unit.INSTANCE;
        }
        // No flagged row matches, so nothing is deleted and null is returned; a non-null result
        // means a row was removed.
        return null;
    }
}
