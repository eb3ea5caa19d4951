package com.brabelia.mobilesdk

import android.util.Log
import app.db.DbContext
import app.error.SdkException
import app.runtimecache.Logger2
import app.runtimecache.ThrottleGate
import app.sync.SyncController
import app.trigger.ProgramKey
import app.trigger.BeaconTrigger as TriggerBeaconInfo
import app.sync.domain.getCounters
import app.sync.domain.getProgram
import app.trigger.TriggerContext
import com.brabelia.mobilesdk.database.externals.Program
import com.brabelia.mobilesdk.trigger.ProgramCallback
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The entry point for Mobile Trigger SDK operations.
 */
object TriggerSDK {

    /**
     * Holds the script bridge used by trigger programs.
     */
    internal var scriptBridge: ProgramScriptBridge? = null

    /**
     * Enable testing scenarios against the trigger components.
     */
    var testMode: Boolean = false

    private val programDownloadMutex = Mutex()

    // Throttles repeated downloads of the same program.
    private val tokenTimeTracker = ThrottleGate(500)

    /**
     * Passing null clears the bridge.
     */
    fun setScriptBridge(scriptBridge: ProgramScriptBridge?) {
        this.scriptBridge = scriptBridge
    }

    /**
     * Deletes all programs that are contained in DB and unsets its handlers.
     *
     * @param clearPrefs Defines should program prefs be deleted or not.
     * @throws SdkException when there is an error during deleting.
     */
    @Throws(SdkException::class)
    fun deleteAll(clearPrefs: Boolean) {
        try {
            val servers = DbContext.instance?.serverDb?.serverList
                ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
            // The first failing program aborts the loop. Programs already deleted stay deleted,
            // and the rest remain untouched.
            servers.forEach { server ->
                val programs = DbContext.instance?.programDb?.getPrograms(server.serverId)
                    ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
                programs.forEach { program ->
                    deleteProgram(server.serverId, program.programKey, clearPrefs)
                }
            }
        } catch (ex: Exception) {
            // A failure inside deleteProgram arrives here already wrapped, so the cause chain
            // holds two SdkException layers.
            throw SdkException("Failed to delete all programs", ex)
        }
    }

    /**
     * Deletes program from database and unsets its handlers.
     *
     * @param serverId The corresponding SDK instance.
     * @param programKey The program key.
     * @param clearPrefs Defines should program prefs be deleted or not.
     * @throws SdkException when there is an error during deleting.
     */
    @Throws(SdkException::class)
    fun deleteProgram(serverId: String, programKey: String, clearPrefs: Boolean) {
        try {
            val triggerContext = TriggerContext.instance
                ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
            // The callback is removed before the program state changes, so the program is no
            // longer attached to a callback while its rows are deleted. The steps are not rolled
            // back: if a later step throws, the earlier ones stay done.
            triggerContext.trigger.callbacks.remove(ProgramKey(serverId, programKey))
            TriggerContext.instance?.trigger
                ?.updateProgramState(2, serverId, programKey)
                ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
            // Prefs survive unless clearPrefs is true, so a program downloaded again under the
            // same key finds its old variables.
            if (clearPrefs) {
                DbContext.instance?.programPrefDb?.deletePrefs(serverId, programKey)
                    ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
            }
            DbContext.instance?.scenarioDb?.deleteScenarios(serverId, programKey)
                ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
            DbContext.instance?.programDb?.deleteProgram(serverId, programKey)
                ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        } catch (ex: Exception) {
            throw SdkException("Failed to delete program", ex)
        }
    }

    /**
     * Asynchronously downloads the trigger program from the server.
     *
     * @param serverId The corresponding SDK instance.
     * @param programKey The program key.
     * @return The download result; a download skipped by the throttle counts as successful and
     * failures are reported in the result.
     */
    fun downloadAsync(serverId: String, programKey: String): Deferred<ProgramDownloadResult> =
        SyncController
            .instance
            ?.scope
            ?.async {
                // The single mutex serializes every program download, whatever the server or key.
                // The throttle check and the timestamp write both happen inside it, so two
                // concurrent calls for the same pair cannot both pass the gate.
                programDownloadMutex.withLock {
                    // The throttle key joins both ids with a hyphen; serverId "s1" and programKey
                    // "p7" give "s1-p7".
                    val key = "$serverId-$programKey"
                    // A throttled call returns success with a null error, so callers cannot tell a
                    // skipped download from a completed one.
                    if (!tokenTimeTracker.allow(key)) {
                        "Program[$programKey] is skipped by queue".apply {
                            if (Logger2.LogFlags.infoEnabled) Log.d("MobileSDK", "\ud83d\udd37\ufe0f $this")
                        }
                        return@async ProgramDownloadResult(true, null)
                    }

                    // Download errors, including an unconfigured SyncController at this point, are
                    // caught and returned as ProgramDownloadResult(false, ex). Awaiting the
                    // Deferred does not throw them.
                    return@async try {
                        SyncController
                            .instance
                            ?.let { coreContext ->
                                withContext(Dispatchers.IO) { coreContext.uploader.getProgram(serverId, programKey) }
                                "Program[$programKey] is successfully downloaded".apply {
                                    if (Logger2.LogFlags.infoEnabled) Log.d("MobileSDK", "\ud83d\udd37\ufe0f $this")
                                }
                                // The timestamp is recorded only after downloadProgram returns. A
                                // failed download skips this line, so an immediate retry for the
                                // same key is still tested against the earlier timestamp only.
                                tokenTimeTracker.lastSeenTimes[key] = System.currentTimeMillis()
                                return@let ProgramDownloadResult(true, null)
                            }
                            ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")
                    } catch (ex: Exception) {
                        "\u203c\ufe0f Failed to download trigger program".apply {
                            if (Logger2.LogFlags.errorEnabled) Log.e("MobileSDK", this, ex)
                        }
                        return@async ProgramDownloadResult(false, ex)
                    }
                }
            }
            ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")

    /**
     * Asynchronously downloads the trigger counters from the server.
     *
     * @param serverId The corresponding SDK instance.
     * @param programKey The program key.
     * @return The download result; failures are reported in the result.
     */
    @Throws(Exception::class)
    fun downloadCountersAsync(serverId: String, programKey: String): Deferred<ProgramDownloadResult> =
        SyncController.instance?.scope?.async {
            // Counter downloads take neither the mutex nor the throttle, so every call reaches the
            // uploader and may run alongside a program download.
            return@async try {
                SyncController.instance?.let { coreContext ->
                    withContext(Dispatchers.IO) { coreContext.uploader.getCounters(serverId, programKey) }
                    "Counters for Program[$programKey] is successfully downloaded".apply {
                        if (Logger2.LogFlags.infoEnabled) Log.d("MobileSDK", "\ud83d\udd37\ufe0f $this")
                    }
                    // This returns from async directly, so the let block never yields null and
                    // never reaches the throw below.
                    return@async ProgramDownloadResult(true, null)
                }
                    ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")
            } catch (ex: Exception) {
                "\u203c\ufe0f Failed to download counters".also {
                    if (Logger2.LogFlags.errorEnabled) Log.e("MobileSDK", it, ex)
                }.let { return@async ProgramDownloadResult(false, ex) }
            }
        } ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")

    /**
     * Downloads the trigger program, blocking until the download finishes.
     *
     * @param serverId The corresponding SDK instance.
     * @param surveyId The program key.
     * @return The download result.
     */
    fun download(serverId: String, surveyId: String): ProgramDownloadResult =
        runBlocking { downloadAsync(serverId, surveyId).await() }

    /**
     * Gets the number of scenarios of active trigger program.
     *
     * @param serverId The corresponding SDK instance.
     * @param programKey The program key.
     * @return The number of scenarios.
     * @throws SdkException when there is an error during retrieving scenarios.
     */
    fun getActiveScenarioCount(serverId: String, programKey: String): Int {
        try {

            // This counts every row returned by getScenarios for the pair; no program yields 0
            // when DbContext is configured.
            return DbContext.instance?.scenarioDb?.getScenarios(serverId, programKey)?.size ?:
            throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        } catch (ex: Exception) {
            throw SdkException("Failed to get scenario count", ex)
        }
    }

    /**
     * Gets the program environment variable `pref`.
     *
     * @param serverId The corresponding SDK instance.
     * @param programKey The program key.
     * @param key The identification of the environment variable.
     * @return The value which had been set.
     * @throws SdkException when there is an error during retrieving variable.
     */
    @Throws(SdkException::class)
    fun getProgramVariable(serverId: String, programKey: String, key: String): String? {
        try {
            val dbContext = DbContext.instance
                ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
            // A missing DbContext and a failing lookup both surface as SdkException naming the
            // key.
            return dbContext.programPrefDb.getPref(serverId, programKey, key, null)
        } catch (ex: Exception) {
            throw SdkException("Failed to get pref: $key", ex)
        }
    }

    /**
     * Get all programs that are contained in DB.
     *
     * @param serverId The corresponding SDK instance.
     * @throws SdkException when there is an error during getting.
     */
    fun getPrograms(serverId: String): List<Program> {
        try {
            return DbContext
                .instance
                ?.programDb
                ?.getPrograms(serverId)
                ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        } catch (ex: Exception) {
            throw SdkException("Failed to get programs", ex)
        }
    }

    /**
     * Sends the app feedback event to all of the trigger program instances.
     *
     * @param data Additional custom trigger data in dictionary format that scenarios might use.
     * @throws Exception when there is an error during notifying.
     */
    @Throws(Exception::class)
    fun notifyAppFeedback(data: Map<String, String> = emptyMap()) {
        // Unlike the database methods, the notify methods throw a plain Exception rather than
        // SdkException when TriggerContext is missing.
        TriggerContext.instance?.trigger?.broadcastEvent(
            "__onAppFeedback",
            data
        ) ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
    }

    /**
     * Sends event for all of the trigger program instances that application has entered
     * into the foreground mode.
     *
     * @param data Additional custom trigger data in dictionary format that scenarios might use.
     * @throws Exception when there is an error during notifying.
     */
    fun notifyAppForeground(data: Map<String, String> = emptyMap()) {
        TriggerContext.instance?.trigger?.broadcastEvent(
            "__onAppForeground",
            data
        ) ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
    }

    /**
     * Sends event for all of the trigger program instances that application has entered
     * into a range of a specific beacon.
     *
     * @param triggerBeaconInfo Beacon Geo Info.
     * @param data Additional custom trigger data in dictionary format that scenarios might use.
     * @throws Exception when there is an error during notifying.
     */
    fun notifyBeaconEnter(triggerBeaconInfo: TriggerBeaconInfo, data: Map<String, String> = emptyMap()) {
        // The beacon object goes in the separate parameter map under "beaconInfo", so it stays out
        // of the string-only data map that scenarios receive.
        TriggerContext.instance
            ?.trigger
            ?.broadcastEventWithParams("__onBeaconEnter", data, mapOf("beaconInfo" to triggerBeaconInfo))
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
    }

    /**
     * Sends event for all of the trigger program instances that application has left from
     * the range of a specific beacon.
     *
     * @param triggerBeaconInfo Beacon Geo Info.
     * @param data Additional custom trigger data in dictionary format that scenarios might use.
     * @throws Exception when there is an error during notifying.
     */
    fun notifyBeaconExit(triggerBeaconInfo: TriggerBeaconInfo, data: Map<String, String> = emptyMap()) {
        TriggerContext.instance
            ?.trigger
            ?.broadcastEventWithParams("__onBeaconExit", data, mapOf("beaconInfo" to triggerBeaconInfo))
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
    }

    /**
     * Sends event for specific trigger program instances.
     *
     * @param serverId The corresponding SDK instance.
     * @param programKey The program key.
     * @param event A string key that identifies specific trigger event.
     * @param data Additional custom trigger data in dictionary format that scenarios might use.
     * @throws Exception when there is an error during notifying.
     */
    fun notifyEvent(serverId: String, programKey: String, event: String, data: Map<String, String> = emptyMap()) {
        // This targets a single program and sends an empty parameter map, unlike the beacon
        // broadcasts.
        TriggerContext.instance
            ?.trigger
            ?.notifyProgram(serverId, programKey, event, data, emptyMap())
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
    }

    /**
     * Removes a plugin-specific callback for the program.
     *
     * @param serverId The corresponding SDK instance.
     * @param programKey The program key.
     */
    @Throws(Exception::class)
    fun removeCallback(serverId: String, programKey: String) {
        val triggerContext = TriggerContext.instance
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
        // This removes only the callback; program state and stored data are unchanged, unlike in
        // deleteProgram.
        triggerContext.trigger.callbacks.remove(ProgramKey(serverId, programKey))
    }

    /**
     * Enables the plugin to receive callbacks from the wrapper source code through specified callback.
     *
     * @param serverId The corresponding SDK instance.
     * @param programKey The program key.
     */
    fun setCallback(serverId: String, programKey: String, callback: ProgramCallback) {
        val triggerContext = TriggerContext.instance
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
        // Callbacks are keyed by the server and program pair, so a second call for the same pair
        // replaces the earlier callback.
        triggerContext.trigger.callbacks.put(ProgramKey(serverId, programKey), callback)
    }

    /**
     * Sets the program environment variable `pref`.
     *
     * @param serverId The corresponding SDK instance.
     * @param programKey The program key.
     * @param key The identification of the environment variable.
     * @param value The new value.
     * @throws SdkException when there is an error during setting new value.
     */
    @Throws(SdkException::class)
    fun setProgramVariable(serverId: String, programKey: String, key: String, value: String?) {
        try {
            // Only a missing DbContext or programPrefDb reaches the throw; errors from
            // createOrUpdate are wrapped in SdkException naming the key.
            return DbContext
                .instance
                ?.programPrefDb
                ?.createOrUpdate(serverId, programKey, key, value)
                ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        } catch (ex: Exception) {
            throw SdkException("Failed to set pref: $key", ex)
        }
    }

    /**
     * Sends event for all of the trigger program instances.
     *
     * @param event A string key that identifies specific trigger event.
     * @param data Additional custom trigger data in dictionary format that scenarios might use.
     * @throws Exception when there is an error during notifying.
     */
    @Throws(Exception::class)
    fun notifyEvent(event: String, data: Map<String, String> = emptyMap()) {
        TriggerContext.instance?.trigger?.broadcastEvent(
            event, data
        ) ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
    }

}
