/*
 * Syncs the demo program for the view model's region, SDK key, app name and feature flags, then
 * updates the stored entry's tags to the demo profile.
 */
package app.ui.model

import app.errors.ServiceLocator2
import app.program.sync.addOrUpdateProgram
import extensions.AppExtensions
import app.store.EntryRepository
import app.store.UpdateTagsTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SdkDemoViewModel.downloadDemoCoroutine(): Any? = withContext(Dispatchers.IO) {

    val triggerService = AppExtensions.getTriggerService(
        ServiceLocator2.instance
    )

    // Throws if no server is configured for the current region.
    val server = triggerService.servers[region]!!

    addOrUpdateProgram(
        server.serverId,
        sdkKey,
        appName,
        featureFlags
    ) {
        val repository = EntryRepository()
        repository.execute(
            UpdateTagsTransaction(
                repository,
                server.serverId,
                sdkKey,
                demoProfile
            )
        )
    }
}
