package app.storage;

import app.database.RoomDatabaseFactory;
import app.database.providers.DatabaseProvider;
import app.error.SdkException;
import app.model.SurveyModel;
import app.survey.json.SurveyGsonFactory;
import app.survey.state.AnswerState;

import com.brabelia.mobilesdk.database.domain.SurveyDb;
import com.brabelia.mobilesdk.database.externals.Survey;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Survey storage over the core database. Each public call builds a task object, hands it to
 * withCoreDatabase and returns whatever the task returns.
 */
public final class SurveyRepository extends DatabaseProvider implements SurveyDb {
    public SurveyRepository(RoomDatabaseFactory roomDatabaseFactory) {
        super(roomDatabaseFactory);
    }

    /**
     * This is the second step of removal. It deletes the row only when deleteSurvey has already
     * flagged it; an unflagged or missing survey is left untouched.
     */
    @Override
    public void cleanupSurvey(String serverId, String surveyId) throws SdkException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        withCoreDatabase(new CleanupSurveyTask(serverId, surveyId));
    }

    /**
     * Inserts a new row, or updates the one with the same serverId and surveyId. The deleted
     * argument is written only on the update path.
     */
    @Override
    public void createOrUpdate(String serverId, String surveyId, int packageVersion, AnswerState configs, boolean deleted) throws SdkException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(configs, "configs");
        withCoreDatabase(new UpsertSurveyTask(configs, serverId, surveyId, packageVersion, deleted));
    }

    /**
     * Only flags the row, so the survey keeps its data until cleanupSurvey runs.
     */
    @Override
    public void deleteSurvey(String serverId, String surveyId) throws SdkException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        withCoreDatabase(new DeleteSurveyTask(serverId, surveyId));
    }

    @Override
    public List<Survey> getDeletedSurveyList() throws SdkException {
        return (List) withCoreDatabase(new DeletedSurveyListBlock());
    }

    @Override
    public Survey getSurvey(String serverId, String surveyId) throws SdkException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        // Returns null when no unflagged survey matches, because the task skips rows flagged as
        // deleted.
        return (Survey) withCoreDatabase(new GetSurveyTask(serverId, surveyId, this));
    }

    @Override
    public List<Survey> getSurveyList() throws SdkException {
        return (List) withCoreDatabase(new SurveyListBlock());
    }

    /**
     * Maps every row fetched with the deleted flag set to a Survey. An empty result gives an empty
     * list.
     */
    public final class DeletedSurveyListBlock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public DeletedSurveyListBlock() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            RoomCoreDatabase roomCoreDatabase = (RoomCoreDatabase) obj;
            Intrinsics.checkNotNullParameter(roomCoreDatabase, "database");
            List<SurveyModel> list = roomCoreDatabase.surveyDao().get(true);
            List arrayList = new ArrayList(lc.h_2.T(list, 10));
            for (SurveyModel it : list) {
                arrayList.add(toSurvey(SurveyRepository.this, it));
            }
            return arrayList;
        }
    }

    /**
     * Same mapping as DeletedSurveyListBlock, but for rows not flagged as deleted.
     */
    public final class SurveyListBlock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public SurveyListBlock() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            RoomCoreDatabase roomCoreDatabase = (RoomCoreDatabase) obj;
            Intrinsics.checkNotNullParameter(roomCoreDatabase, "database");
            List<SurveyModel> list = roomCoreDatabase.surveyDao().get(false);
            List arrayList = new ArrayList(lc.h_2.T(list, 10));
            for (SurveyModel it : list) {
                arrayList.add(toSurvey(SurveyRepository.this, it));
            }
            return arrayList;
        }
    }

    /**
     * Converts a stored row to the external Survey, decoding the languages column from JSON into a
     * list of SurveyLanguage.
     */
    public static final Survey toSurvey(SurveyRepository surveyRepository, SurveyModel surveyModel) {
        Objects.requireNonNull(surveyRepository);
        Type listType = new SurveyLanguageListType().getType();
        String languages = surveyModel.getLanguages();
        Intrinsics.checkNotNullExpressionValue(listType, "listType");
        Objects.requireNonNull(SurveyGsonFactory.INSTANCE);
        // languages are stored as JSON
        List list = (List) SurveyGsonFactory.gson.fromJson(languages, listType);
        return new Survey(surveyModel.getServerId(), surveyModel.getSurveyId(), surveyModel.getName(), surveyModel.getDescription(), surveyModel.getCompanyId(), surveyModel.getPackageVersion(), list, surveyModel.isDeleted());
    }
}
