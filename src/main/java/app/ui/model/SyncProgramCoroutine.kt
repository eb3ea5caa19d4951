/*
 * Re-syncs one program card by passing its stored server id, key, label and event tags to
 * addOrUpdateProgram, returning any download exception.
 */
package app.ui.model

import app.program.sync.addOrUpdateProgram
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun syncProgramCoroutine(
    item: ProgramCardModel
): Any? = withContext(Dispatchers.IO) {

    addOrUpdateProgram(
        item.program.serverId,
        item.program.programKey,
        item.program.label,
        item.program.events.events,
        null
    )
}
