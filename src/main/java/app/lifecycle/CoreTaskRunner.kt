package app.lifecycle

import app.db.DbContext
import app.sync.SyncController
import app.sync.domain.uploadRespondent
import com.brabelia.mobilesdk.SurveySDK
import com.brabelia.mobilesdk.core.scheduler.TaskRunner
import kotlinx.coroutines.runBlocking

/**
 * The SDK's own task for AppLifecycleObserver: on start, uploads cut short by a stopped app are
 * pending again; each run uploads the pending respondents of every survey through the sync.
 */
class CoreTaskRunner : TaskRunner {
    override fun onRun() {
        val sync = SyncController.instance?.events ?: return
        val respondentDb = DbContext.getInstance().respondentDb
        for (survey in SurveySDK.getSurveyList()) {
            for (respondent in respondentDb.getPendingRespondents(survey.serverId, survey.surveyId)) {
                respondentDb.setUpdateProgress(survey.serverId, survey.surveyId, respondent.guid)
                try {
                    val result = runBlocking { sync.uploadRespondent(survey.serverId, survey.surveyId, respondent.guid) }
                    if (result.response?.statusCode?.code in 200..299) {
                        // as after a survey's own upload: an uploaded respondent is not kept
                        respondentDb.deleteRespondent(survey.serverId, survey.surveyId, respondent.guid)
                        continue
                    }
                } catch (e: Exception) {
                    // reported below as an upload error; the next run retries it
                }
                respondentDb.setUpdateError(survey.serverId, survey.surveyId, respondent.guid)
            }
        }
    }

    override fun onAppStart() {
        if (DbContext.instance == null) return
        val respondentDb = DbContext.getInstance().respondentDb
        for (survey in SurveySDK.getSurveyList()) {
            respondentDb.resetInProgressToUpload(survey.serverId, survey.surveyId)
        }
    }

    override fun onAppMoveForeground() {}

    override fun onAppMoveBackground() {}
}
