/*
 * Downloads a program from a server through TriggerSDK on the IO dispatcher. On success it stores
 * the program as a ScriptEvent in the entry repository, runs the optional callback and posts a
 * sync-finished message. If the download fails and reports an exception, it logs the error and
 * posts a sync-failed message with a banner built from that exception. The download's exception is
 * returned in every case.
 */
package app.program.sync

import app.banner.BannerData
import app.errors.ServiceLocator2
import app.event.DataPayload
import app.event.EventsPayload
import app.event.ScriptEvent
import app.logging.EventLogger
import app.messaging2.MessageEvent
import app.platform.PlatformUtils
import extensions.AppExtensions
import app.store.EntryRepository
import app.store.UpsertEntryTransaction
import com.brabelia.mobilesdk.TriggerSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addOrUpdateProgram(
    serverId: String,
    programKey: String,
    programLabel: String,
    tags: List<String>,
    onComplete: (() -> Unit)? = null
): Exception? = withContext(Dispatchers.IO) {

    val triggerService = AppExtensions.getTriggerService(
        ServiceLocator2.instance
    )

    TriggerSDK.setCallback(serverId, programKey, triggerService)

    val programDownloadResult = TriggerSDK.downloadAsync(serverId, programKey).await()
    val exception = programDownloadResult.exception

    if (programDownloadResult.result) {
        val scriptEvent = ScriptEvent().apply {
            this.serverId = serverId
            this.programKey = programKey
            label = programLabel
            data = DataPayload()
            events = EventsPayload().apply {
                events = tags
            }
            // attempts is set from the SDK's count of active scenarios for this program.
            attempts = TriggerSDK.getActiveScenarioCount(serverId, programKey)
        }

        val repository = EntryRepository()
        // The entry is keyed by server id and program key.
        repository.execute(
            UpsertEntryTransaction(
                repository,
                scriptEvent.serverId,
                scriptEvent.programKey,
                scriptEvent
            )
        )
        // The callback runs only after the entry has been written, so it can change that stored
        // entry.
        onComplete?.invoke()
        PlatformUtils.createProgramSyncFinished(MessageEvent.factory).post(null)
    } else if (exception != null) {
        EventLogger.errorLogger.reportError(
            "Program sync failed: Key=$programKey, Label=$programLabel",
            1,
            exception
        )
        PlatformUtils.createProgramSyncFailed(MessageEvent.factory).post(
            BannerData.fromException(exception)
        )
    }

    // This is null on success, and also when the download failed without an exception; in that
    // case nothing was logged or posted.
    exception
}
