/*
 * Uploads one stored respondent: after confirming the respondent exists, it gathers the respondent
 * value, responses and response control from the database, attaches a scenario built from stored
 * custom data when available, and sends them as InterviewData.
 */
package app.sync.domain

import survey.config.InterviewData
import survey.config.ProgramScenario
import app.db.DbContext
import app.error.SdkException

suspend fun SurveySync.uploadRespondent(serverId: String, programKey: String, respondentId: String): DownloadResult {
    // Only existence is checked here; the returned respondent is not used further.
    DbContext.getInstance().respondentDb.getRespondent(serverId, programKey, respondentId)
            ?: throw SdkException("Respondent is not exist: $respondentId")

    val respondentValue = DbContext.getInstance().responseDb.getRespondentValue(serverId, programKey, respondentId)
    val response = DbContext.getInstance().responseDb.getResponse(serverId, programKey, respondentId)
    val responseControl = DbContext.getInstance().responseDb.getResponseControl(serverId, programKey, respondentId)

    var scenario: ProgramScenario? = null
    val programKeyFromDb = DbContext.getInstance().responseDb.getCustomData(serverId, programKey, respondentId, "programKey")
    val scenarioId = DbContext.getInstance().responseDb.getCustomData(serverId, programKey, respondentId, "scenarioId")
    // A scenario is attached only when both values are stored and the id is numeric
    if (programKeyFromDb != null && scenarioId != null) {
        // Parsing as a double accepts values such as "7.0", which becomes scenario 7, and toInt
        // truncates "7.9" to 7; a non-numeric id leaves scenario null.
        scenarioId.toDoubleOrNull()?.let { scenario = ProgramScenario(programKeyFromDb, it.toInt()) }
    }
    val interviewData = InterviewData(0, 0, respondentValue, response, responseControl, scenario, ArrayList(), -1)

    return DownloadResult(requestProvider().uploadRespondent(serverId, programKey, interviewData))
}
