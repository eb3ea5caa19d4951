package app.storage;

import app.model.SurveyModel;
import app.survey.state.AnswerState;
import app.util.CommonUtils;

import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

import kotlin.jvm.internal.Intrinsics;

/**
 * Task behind createOrUpdate. The pair serverId and surveyId identifies the row.
 */
public final class UpsertSurveyTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AnswerState configs;
    public final String serverId;
    public final String surveyId;
    public final int packageVersion;
    public final boolean deleted;

    @Override
    public Object invoke(Object obj) {
        return upsert(this.configs, this.serverId, this.surveyId, this.packageVersion, this.deleted, (RoomCoreDatabase) obj);
    }

    public UpsertSurveyTask(AnswerState configs, String serverId, String surveyId, int packageVersion, boolean deleted) {
        super(1);
        this.configs = configs;
        this.serverId = serverId;
        this.surveyId = surveyId;
        this.packageVersion = packageVersion;
        this.deleted = deleted;
    }

    private static kotlin.Unit upsert(AnswerState configs, String serverId, String surveyId, int packageVersion, boolean deleted, RoomCoreDatabase roomCoreDatabase) {
        Intrinsics.checkNotNullParameter(roomCoreDatabase, "database");
        RoomSurveyDao surveyDao = roomCoreDatabase.surveyDao();
        // Serialized once before the lookup, so the update and the insert store the same languages
        // value.
        String serialize = CommonUtils.createStateHolder(configs.getLanguageState()).toJson();
        // The lookup has no deleted argument, so a flagged row is found and updated, with its flag
        // rewritten, instead of a second row being inserted.
        SurveyModel it = surveyDao.get(serverId, surveyId);
        if (it != null) {
            it.setPackageVersion(packageVersion);
            it.setName(configs.getName());
            it.setDescription(configs.getDescription());
            it.setCompanyId(configs.getCompanyId());
            it.setLanguages(serialize);
            it.setDeleted(deleted);
            surveyDao.update(it);
        } else {
            // The insert path does not pass deleted; the new row gets whatever flag the
            // SurveyModel constructor sets.
            surveyDao.insert(new SurveyModel(serverId, surveyId, configs.getName(), configs.getDescription(), configs.getCompanyId(), packageVersion, serialize));
        }
        return kotlin.Unit.INSTANCE;
    }
}
