package com.brabelia.mobilesdk

import android.util.Log
import com.brabelia.mobilesdk.database.externals.Survey
import sdk.core.ModuleAccessor
import app.db.DbContext
import app.error.SdkException
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.runtimecache.Logger2
import app.runtimecache.ThrottleGate
import app.sync.SyncController
import app.util.CommonUtils
import app.sync.domain.downloadPackage

/**
 * SurveySDK is entry point for SDK. It contains all functions to manage survey data.
 */
object SurveySDK {

    private val dashboardDownloadMutex = Mutex()
    private val tokenTimeTracker = ThrottleGate(1000)

    internal var scriptBridge: SurveyScriptBridge? = null

    internal var uniqueIdProvider: UniqueIdProvider? = null

    fun setScriptBridge(scriptBridge: SurveyScriptBridge?) {
        this.scriptBridge = scriptBridge
    }

    fun setUniqueIdProvider(uniqueIdProvider: UniqueIdProvider?) {
        this.uniqueIdProvider = uniqueIdProvider
    }

    /**
     * Check if survey already exist locally. Create its directories if the survey don't exists
     * @param serverId - the id of server
     * @param surveyId - the id of survey
     */
    @Throws(Exception::class)
    private fun configureSurvey(serverId: String, surveyId: String) {
        val context = ModuleAccessor.instance
            ?: throw Exception("☠️ CoreContext is not configured. Please configure.")
        val pathService = context.path

        val surveyPath = pathService.getSurveyPath2(serverId, surveyId)
        val surveyDataDir = File(CommonUtils.toPath(surveyPath))
        // Both subdirectories are created only when the survey directory is missing. An existing
        // directory is left as it is.
        if (!surveyDataDir.exists()) {
            run {
                val tempDir = surveyPath.buildUpon().appendPath("temp").build()
                val tempPath = CommonUtils.toPath(tempDir)
                File(tempPath).mkdirs()
            }

            run {
                val packagesDir = pathService.getPackagesPath(serverId, surveyId)
                val packagesPath = CommonUtils.toPath(packagesDir)
                File(packagesPath).mkdirs()
            }
        }
    }

    /**
     * Delete an existing survey
     * @param serverId - the id of server
     * @param surveyId - the id of survey
     */
    @Throws(SdkException::class)
    fun deleteSurvey(serverId: String, surveyId: String) {
        // Every failure, including an unconfigured DbContext, reaches the caller as SdkException.
        try {
            val dbContext = DbContext.instance
                ?: throw Exception("☠️ DbContext is not configured. Please configure.")
            dbContext.surveyDb.deleteSurvey(serverId, surveyId)
        } catch (e: Exception) {
            throw SdkException("Failed to delete survey", e)
        }
    }

    /**
     * Download the survey package in the background. Downloads run one at a time and
     * repeated requests for the same survey are throttled.
     * @param serverId - the id of server
     * @param surveyId - the id of survey
     */
    fun downloadSurveyAsync(serverId: String, surveyId: String): Deferred<SurveyDownloadResult> {
        // A missing SyncController throws here, before any Deferred is created, not through
        // await().
        val syncController = SyncController.instance
            ?: throw Exception("☠️ CoreContext is not configured. Please configure.")
        return syncController.scope.async {
            // One lock serves all surveys, so downloads run strictly one after another. The
            // throttle check and the timestamp write both happen while holding it, so two requests
            // for the same key cannot both pass the check.
            dashboardDownloadMutex.withLock {

                // Example key: serverId "s1" and surveyId "42" give "s1-42", so throttling is
                // tracked separately for each server and survey pair.
                val key = "$serverId-$surveyId"
                if (!tokenTimeTracker.allow(key)) {
                    val message = "Survey[$surveyId] is skipped by queue"
                    if (Logger2.LogFlags.debugEnabled) {
                        Log.d("MobileSDK", "\uD83D\uDD37\uFE0F $message")
                    }
                    // A throttled request reports success with no error, so callers cannot tell it
                    // apart from a real download.
                    return@withLock SurveyDownloadResult(true, null)
                }

                val surveyVersion = try {
                    configureSurvey(serverId, surveyId)
                    val dbContext = DbContext.instance
                        ?: throw Exception("☠️ DbContext is not configured. Please configure.")
                    val survey = dbContext.surveyDb.getSurvey(serverId, surveyId)
                    // When the survey has no local record yet, -1 is passed as the package
                    // version.
                    survey?.packageVersion ?: -1
                } catch (e: Exception) {
                    if (Logger2.LogFlags.errorEnabled) {
                        Log.e("MobileSDK", "‼️ Failed to initialize survey paths", e)
                    }
                    return@withLock SurveyDownloadResult(false, e)
                }

                try {
                    val controller = SyncController.instance
                        ?: throw Exception("☠️ CoreContext is not configured. Please configure.")
                    val packageDownloader = controller.events
                    // The mutex stays held for the whole blocking download, so other queued
                    // surveys wait until it finishes.
                    withContext(Dispatchers.IO) {
                        packageDownloader.downloadPackage(serverId, surveyId, surveyVersion)
                    }
                    val message = "Survey[$surveyId] is successfully downloaded"
                    if (Logger2.LogFlags.debugEnabled) {
                        Log.d("MobileSDK", "\uD83D\uDD37\uFE0F $message")
                    }

                    // The timestamp is stored only after a successful download. A failed attempt
                    // leaves no new stamp for this key, so an immediate retry is not held back by
                    // this attempt.
                    tokenTimeTracker.lastSeenTimes[key] = System.currentTimeMillis()
                    SurveyDownloadResult(true, null)
                } catch (e: Exception) {
                    if (Logger2.LogFlags.errorEnabled) {
                        Log.e("MobileSDK", "‼️ Failed to download survey package", e)
                    }
                    SurveyDownloadResult(false, e)
                }
            }
        }
    }

    /**
     * Get all metadata of a survey
     * @param serverId - the id of server
     * @param surveyId - the id of survey
     */
    @Throws(SdkException::class)
    fun getSurvey(serverId: String, surveyId: String): Survey? {
        try {
            val dbContext = DbContext.instance
                ?: throw Exception("☠️ DbContext is not configured. Please configure.")
            return dbContext.surveyDb.getSurvey(serverId, surveyId)
        } catch (e: Exception) {
            throw SdkException("Failed to get survey", e)
        }
    }

    /**
     * Get the list of all surveys
     */
    @Throws(SdkException::class)
    fun getSurveyList(): List<Survey> {
        try {
            val dbContext = DbContext.instance
                ?: throw Exception("☠️ DbContext is not configured. Please configure.")
            return dbContext.surveyDb.getSurveyList()
        } catch (e: Exception) {
            throw SdkException("Failed to get survey list", e)
        }
    }

    /**
     * Download the survey.
     * @param serverId - the id of server
     * @param surveyId - the id of survey
     * @return SurveyDownloadResult object.
     */
    fun downloadSurvey(serverId: String, surveyId: String): SurveyDownloadResult {
        // The calling thread is blocked until the download finishes, including any time spent
        // waiting behind other downloads for the lock.
        return runBlocking {
            downloadSurveyAsync(serverId, surveyId).await()
        }
    }
}
