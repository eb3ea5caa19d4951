package app.sync.domain

import app.api.response.ConfigResponse
import app.sync.SyncController
import auth.AccessToken
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesdk.sync.request.ApiResponse
import kotlinx.coroutines.sync.Mutex
import survey.config.ProgramInfo
import survey.config.RuntimeUrlConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Outcome of one sync call: the server's response.
 */
class DownloadResult(val response: ApiResponse?)

/**
 * A sync part of the SyncController, which hands it the request provider of the sync module.
 */
abstract class SyncPart {
    @JvmField
    var controller: SyncController? = null

    fun requestProvider(): ApiRequestProvider =
        (controller ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")).syncModule.request
}

/**
 * Access tokens per server (getAuthorization), kept in memory until they expire.
 */
class AuthSync : SyncPart() {
    val mutex = Mutex()
    val accessTokens: MutableMap<String, AccessToken> = HashMap()
}

/**
 * Survey packages and respondents (downloadPackage, uploadRespondent).
 */
class SurveySync : SyncPart()

/**
 * Trigger programs, counters and contact-frequency checks (getProgram, getCounters, checkCfr).
 */
class TriggerSync : SyncPart() {
    /** The dfRuntimeUrl of each server, from its configs. */
    val runtimeUrlCache = ConcurrentHashMap<String, String>()

    suspend fun syncProgram(serverId: String) {
        runtimeUrlCache[serverId] = requestProvider().getConfig(serverId).toJson(RuntimeUrlConfig::class.java).dfRuntimeUrl
    }

    suspend fun fetchProgramInfo(serverId: String, programKey: String): ProgramInfo =
        requestProvider().getProgramLoader(runtimeUrlCache.getValue(serverId), programKey).toJson(ProgramInfo::class.java)

    suspend fun fetchConfig(programUrl: String, serverId: String, programKey: String): ConfigResponse =
        requestProvider().getProgram(programUrl, runtimeUrlCache.getValue(serverId), programKey).toJson(ConfigResponse::class.java)
}
