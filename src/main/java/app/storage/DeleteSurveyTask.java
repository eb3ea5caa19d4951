package app.storage;

import app.model.SurveyModel;

import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

import kotlin.jvm.internal.Intrinsics;

/**
 * Task behind deleteSurvey. It soft-deletes by flag, so the survey drops out of getSurvey and
 * getSurveyList but its row stays for cleanup.
 */
public final class DeleteSurveyTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String serverId;
    public final String surveyId;

    @Override
    public Object invoke(Object obj) {
        return markDeleted(this.serverId, this.surveyId, (RoomCoreDatabase) obj);
    }

    public DeleteSurveyTask(String serverId, String surveyId) {
        super(1);
        this.serverId = serverId;
        this.surveyId = surveyId;
    }

    // only flags the survey as deleted; the row stays until cleanup
    private static kotlin.Unit markDeleted(String serverId, String surveyId, RoomCoreDatabase roomCoreDatabase) {
        Intrinsics.checkNotNullParameter(roomCoreDatabase, "database");
        RoomSurveyDao surveyDao = roomCoreDatabase.surveyDao();
        SurveyModel it = surveyDao.get(serverId, surveyId);
        if (it != null) {
            it.setDeleted(true);
            surveyDao.update(it);
            return kotlin.Unit.INSTANCE;
        }
        // No row exists for the pair, so nothing changes and null is returned.
        return null;
    }
}
