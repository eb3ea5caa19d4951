/*
 * Stores survey respondents and their upload bookkeeping in the Room respondent table and exposes
 * them as SurveyRespondent objects. Each public method wraps its work in a Function1 that expects
 * a RoomSurveyDatabase and hands it, with serverId and surveyId, to the inherited d; the action
 * classes in this package do the DAO work. Upload state moves from pending (0) through in progress
 * (1) to success (3) or error (2), and ResetInProgressAction returns stale in-progress rows to 0.
 */
package app.storage;

import androidx.lifecycle.r_2;

import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;

import app.database.RoomDatabaseFactory;
import app.error.SdkException;
import app.model.UploadRecord;
import app.ops.RespondentStatus;
import app.ops.SyncStatus;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class RespondentRepository extends r_2 implements RespondentDb {

    /**
     * Passed as the fourth argument of getPending; set to 5 in the constructor and never changed.
     */
    public final int pendingLimit;

    public RespondentRepository(RoomDatabaseFactory rdbFactory) {
        super(rdbFactory);
        pendingLimit = 5;
    }

    /**
     * Maps stored codes back to enums by linear scan: the status string against
     * RespondentStatus.value and the upload int against SyncStatus.code, e.g. upload state 2 maps
     * to whichever SyncStatus has code 2.
     */
    public static final SurveyRespondent toRespondent(RespondentRepository repository, UploadRecord record) {
        String statusCode = record.getStatus();
        RespondentStatus status = null;
        for (RespondentStatus candidate : RespondentStatus.values()) {
            if (Objects.equals(candidate.value, statusCode)) {
                status = candidate;
                break;
            }
        }
        // A status with no matching constant throws NullPointerException here, so one bad row
        // fails the whole list in getPendingRespondents or getDeletedRespondents.
        Objects.requireNonNull(status);

        int uploadState = record.getUploadStatus();
        SyncStatus syncStatus = null;
        for (SyncStatus candidate : SyncStatus.values()) {
            if (candidate.code == uploadState) {
                syncStatus = candidate;
                break;
            }
        }
        // Same rule for upload state; CreateOrUpdateAction inserts rows with -1, which converts
        // only if some SyncStatus has code -1.
        Objects.requireNonNull(syncStatus);

        return new SurveyRespondent(
                record.getGuid(),
                record.getSid(),
                status,
                syncStatus,
                record.getLastUploadTime(),
                record.getNextUploadTime(),
                record.getUploadRetry(),
                record.isDeleted());
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<SurveyRespondent> getPendingRespondents(String serverId, String surveyId) throws SdkException {
        return (List<SurveyRespondent>) d(serverId, surveyId, new Function1() {
            @Override
            public Object invoke(Object o) {
                RoomSurveyDatabase database = (RoomSurveyDatabase) o;
                List<SurveyRespondent> respondents = new ArrayList<>();
                // not deleted, in upload state 0 (pending) or 2 (error)
                for (UploadRecord record : database.respondentDao().getPending(false, 0, 2, pendingLimit, new Date())) {
                    // RespondentRepository.this is needed because a plain this would refer to the
                    // anonymous Function1.
                    respondents.add(toRespondent(RespondentRepository.this, record));
                }
                return respondents;
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<SurveyRespondent> getDeletedRespondents(String serverId, String surveyId) throws SdkException {
        return (List<SurveyRespondent>) d(serverId, surveyId, new Function1() {
            @Override
            public Object invoke(Object o) {
                return getDeleted((RoomSurveyDatabase) o);
            }
        });
    }

    private List<SurveyRespondent> getDeleted(RoomSurveyDatabase database) {
        List<SurveyRespondent> respondents = new ArrayList<>();
        // Passes true to getAll, the opposite of the false that getPending receives as its first
        // argument.
        for (UploadRecord record : database.respondentDao().getAll(true)) {
            respondents.add(toRespondent(this, record));
        }
        return respondents;
    }

    @Override
    public SurveyRespondent getRespondent(String serverId, String surveyId, String guid) throws SdkException {
        // The cast lets through the null that GetRespondentAction returns for an unknown guid.
        return (SurveyRespondent) d(serverId, surveyId, new GetRespondentAction(guid, this));
    }

    @Override
    public void createOrUpdate(String serverId, String surveyId, String guid, String sid) throws SdkException {
        // The status setters below return without writing for an unknown guid, so this must run
        // first for a new respondent.
        d(serverId, surveyId, new CreateOrUpdateAction(guid, sid));
    }

    @Override
    public void deleteRespondent(String serverId, String surveyId, String guid) throws SdkException {
        d(serverId, surveyId, new DeleteRespondentAction(guid));
    }

    @Override
    public void updateStatus(String serverId, String surveyId, String guid, RespondentStatus status) throws SdkException {
        d(serverId, surveyId, new UpdateStatusAction(guid, status));
    }

    @Override
    public void cleanupRespondent(String serverId, String surveyId, String guid) throws SdkException {
        // Unlike deleteRespondent, this removes the row instead of flagging it.
        d(serverId, surveyId, new CleanupRespondentAction(guid));
    }

    @Override
    public void resetInProgressToUpload(String serverId, String surveyId) throws SdkException {
        d(serverId, surveyId, ResetInProgressAction.INSTANCE);
    }

    @Override
    public void setUpdatePending(String serverId, String surveyId, String guid) throws SdkException {
        // These four setters drive the upload state machine; each changes only a row found by
        // get(guid, false).
        d(serverId, surveyId, new SetUpdatePendingAction(guid));
    }

    @Override
    public void setUpdateProgress(String serverId, String surveyId, String guid) throws SdkException {
        d(serverId, surveyId, new SetUpdateProgressAction(guid));
    }

    @Override
    public void setUpdateSuccess(String serverId, String surveyId, String guid) throws SdkException {
        d(serverId, surveyId, new SetUpdateSuccessAction(guid));
    }

    @Override
    public void setUpdateError(String serverId, String surveyId, String guid) throws SdkException {
        d(serverId, surveyId, new SetUpdateErrorAction(guid));
    }
}
