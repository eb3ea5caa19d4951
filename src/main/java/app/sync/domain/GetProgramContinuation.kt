/*
 * Refreshes one program from the server: it syncs, fetches the program info and config, and stores
 * the config's published version with its counter and Cfr URLs. Scenarios are replaced, and the
 * trigger's program state is updated, only when the server version is newer than the stored one.
 * Counters are then fetched and saved, and the config response is returned.
 */
package app.sync.domain

import com.brabelia.mobilesdk.database.externals.ProgramUrl
import app.db.DbContext
import app.api.response.ConfigResponse
import app.api.response.ScenarioCounter2
import app.trigger.TriggerContext

suspend fun TriggerSync.getProgram(serverId: String, programKey: String): DownloadResult {
    syncProgram(serverId)
    val programInfo = fetchProgramInfo(serverId, programKey)
    val local = (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")).programDb.getProgram(serverId, programKey)
    // A program not yet stored counts as version 0; for example, server version 3 against local 0
    // reloads scenarios, while 2 against 2 does not.
    val localVersion = local?.publishedVersion ?: 0

    val responseObj = requestProvider().getProgram(programInfo.programUrl, runtimeUrlCache.getValue(serverId), programKey)
    val config = responseObj.toJson(ConfigResponse::class.java)

    (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")).programDb.createOrUpdate(serverId, programKey, false, config.publishedVersion, ProgramUrl(config.countersUrl, config.cfrUrl))

    // localVersion was read before the createOrUpdate above, so this comparison still sees the
    // previously stored version.
    if (programInfo.programVersion > localVersion) {
        (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")).scenarioDb.deleteScenarios(serverId, programKey)
        for (sce in config.scenarios) {
            (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")).scenarioDb.createOrUpdate(serverId, programKey, sce.id, sce.script)
        }
        (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")).trigger.updateProgramState(1, serverId, programKey)
    }
    requestProvider().getCounters(config.countersUrl).toJson(Array<ScenarioCounter2>::class.java)
            .forEach { counter ->
                                if (counter.scenarioId > 0) {
                    (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")).scenarioDb.createOrUpdateCounter(serverId, counter.scenarioId, counter.surveyId, counter.completesCurrentHour, counter.completesCurrentDay, counter.completesCurrentWeek, counter.completesTotal)
                }
            }
    return DownloadResult(responseObj)
}
