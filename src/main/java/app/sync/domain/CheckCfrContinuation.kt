/*
 * Sends a Cfr check for one scenario and trigger, using the Cfr URL stored with the local program,
 * or the URL from a freshly fetched config when none is stored.
 */
package app.sync.domain

import app.db.DbContext
import app.error.SdkException

suspend fun TriggerSync.checkCfr(serverId: String, programKey: String, scenarioId: String, triggerKey: String): DownloadResult {
    val program = (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")).programDb.getProgram(serverId, programKey)
            ?: throw SdkException("Failed to check Cfr. To check Cfr, program must be downloaded locally first. Please first call download programs.")
    var cfrUrl = program.`getProgramUrl$mobilesdk_release`().cfrUrl

    // The fetched URL is used only for this call; nothing here saves it back to the program
    // record.
    if (cfrUrl.isEmpty()) {
        syncProgram(serverId)
        val programInfo = fetchProgramInfo(serverId, programKey)
        cfrUrl = fetchConfig(programInfo.programUrl, serverId, programKey).cfrUrl
    }
    return DownloadResult(requestProvider().checkCfr(cfrUrl, programKey, scenarioId, triggerKey))
}
