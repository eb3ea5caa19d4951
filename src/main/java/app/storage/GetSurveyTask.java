package app.storage;

import app.model.SurveyModel;

import com.brabelia.mobilesdk.database.externals.Survey;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Task behind getSurvey. It holds the repository only to pass it on to toSurvey.
 */
public final class GetSurveyTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String serverId;
    public final String surveyId;
    public final SurveyRepository repository;

    @Override
    public Object invoke(Object obj) {
        return findSurvey(this.repository, this.serverId, this.surveyId, (RoomCoreDatabase) obj);
    }

    public GetSurveyTask(String serverId, String surveyId, SurveyRepository surveyRepository) {
        super(1);
        this.serverId = serverId;
        this.surveyId = surveyId;
        this.repository = surveyRepository;
    }

    private static Survey findSurvey(SurveyRepository repository, String serverId, String surveyId, RoomCoreDatabase roomCoreDatabase) {
        Intrinsics.checkNotNullParameter(roomCoreDatabase, "database");
        // Passing false skips rows flagged as deleted, so a soft-deleted survey reads as absent
        // (null).
        SurveyModel it = roomCoreDatabase.surveyDao().get(serverId, surveyId, false);
        return it != null ? SurveyRepository.toSurvey(repository, it) : null;
    }
}
