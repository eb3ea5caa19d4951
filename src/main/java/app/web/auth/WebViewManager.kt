package app.web.auth

import app.platform.PlatformContext
import app.sync.SyncController as CoreContext
import app.util.CommonUtils.Companion.createStateHolder

/**
 * Builds the websurvey link and provides its authorization header
 */
class WebViewManager(
    val serverId: String,
    val programKey: String,
    val scenarioId: Double,
    val projectId: String,
    val customData: Map<String, String>,
) {
    // Retrieves the Authorization header value from the request provider
    suspend fun getAuthorization(): String {
        // Fails before any request is made when CoreContext has not been configured.
        val coreContext = CoreContext.instance ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")
        val apiProvider = coreContext.syncModule.getRequest()

        // A missing Authorization header gives an empty string rather than null.
        return apiProvider.getAuthHeader(serverId)["Authorization"] ?: ""
    }

    // Builds the websurvey URL with program key, scenario and custom data parameters
    fun buildSurveyUrl(): String {
        val baseUrl = PlatformContext.getServerUrl(serverId)
        val urlPath = "$baseUrl/websurvey/$projectId"
        // customData is always serialized, even when the map is empty.
        val params = mapOf(
            Pair("programKey", programKey),
            Pair("scenarioId", scenarioId),
            Pair("customData", createStateHolder(customData).serialize())
        )
        return PlatformContext.buildUrl(urlPath, params)
    }
}
