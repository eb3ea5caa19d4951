package app.sync.retrofit

import api.status.ErrorInfo
import com.brabelia.mobilesdk.sync.request.ApiRequest
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

// Base of the Retrofit request providers: the API config, its access token and the client built on them.
internal open class BaseRequestProvider<T>(
    val apiRequest: ApiRequest,
    val apiConfig: ErrorInfo,
    val accessToken: String,
    val client: T,
) {
    val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    // The Retrofit service class and the headers every request of it carries.
    class ServiceConfig(val service: Class<*>, val settings: Map<String, String>)
}
