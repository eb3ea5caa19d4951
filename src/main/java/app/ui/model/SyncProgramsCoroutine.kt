/*
 * Syncs each item from k_2.k0(list) one after another on the IO dispatcher, logging each program
 * label, then logs once after the batch.
 */
package app.ui.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import platform.log.PlatformLog
import wb.k_2

internal suspend fun SdkDemoViewModel.syncProgramsCoroutine(
    list: List<ProgramCardModel>
) = withContext(
    Dispatchers.IO
) {
    k_2.k0(list).forEach {
        syncProgramCoroutine(it)
        PlatformLog.d("Batch Sync ended - ${it.program.label}")
    }
    PlatformLog.d("Batch Sync ended")
}
