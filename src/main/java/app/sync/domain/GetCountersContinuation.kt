/*
 * Downloads scenario counters for a locally stored program and saves them, taking the counter URL
 * from the stored program or, when that is empty, from a freshly fetched config.
 */
package app.sync.domain

import app.db.DbContext
import app.error.SdkException
import app.api.response.ScenarioCounter2

suspend fun TriggerSync.getCounters(serverId: String, programKey: String): DownloadResult {
    // Fails with SdkException when the program was never downloaded, before any network call is
    // made.
    val program = (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")).programDb.getProgram(serverId, programKey)
            ?: throw SdkException("Failed to download counters. To download counters, program must be downloaded locally first. Please first call download programs.")
    var counterUrl = program.`getProgramUrl$mobilesdk_release`().counterUrl

    if (counterUrl.isEmpty()) {
        syncProgram(serverId)
        val programInfo = fetchProgramInfo(serverId, programKey)
        counterUrl = fetchConfig(programInfo.programUrl, serverId, programKey).countersUrl
    }

    val response = requestProvider().getCounters(counterUrl)
    // Counters with a scenarioId of zero or below are skipped; the rest are created or updated per
    // server and scenario.
    response.toJson(Array<ScenarioCounter2>::class.java)
            .forEach { counter ->
                if (counter.scenarioId > 0) {
                    (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")).scenarioDb.createOrUpdateCounter(serverId, counter.scenarioId, counter.surveyId, counter.completesCurrentHour, counter.completesCurrentDay, counter.completesCurrentWeek, counter.completesTotal)
                }
            }
    return DownloadResult(response)
}
