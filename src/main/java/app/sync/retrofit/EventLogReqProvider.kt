/*
 * Uploads event logs through a Retrofit service built once in init with its own OkHttp client.
 * Each upload first checks connectivity, then serializes the body to JSON and posts it to a full
 * address, which can be overridden by a system property. It wraps the response in SuccessResult
 * without checking its status here.
 */
package app.sync.retrofit

import com.brabelia.mobilesdk.sync.request.ApiRequest
import api.status.ErrorInfo
import api.status.StatusCodeResult
import calls.ApiCall
import com.fenlanor.platform.generated.sync.EventLogReqBody
import com.google.gson.Gson
import ui.animation.ConfigService
import app.errors.ConnectionUnavailableException
import app.errors.ServiceLocator2 as ServiceLocator
import app.webview.compat.BoundaryAdapter as JsonSerializer
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import results.SuccessResult
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

internal class EventLogReqProvider(
    apiRequest: ApiRequest,
    apiConfig: ErrorInfo,
    accessToken: String,
    retrofitClient: ConfigService,
) : BaseRequestProvider<ConfigService>(
    apiRequest,
    apiConfig,
    accessToken,
    retrofitClient
), ApiCall {
    public override suspend fun uploadEventLogs(body: EventLogReqBody): StatusCodeResult {
        // With no connection, no request is made and ConnectionUnavailableException is thrown.
        if (ServiceLocator.instance.dataService.connectionInfo.connected) {
            val mBody: RequestBody = RequestBody.create(mediaType, JsonSerializer(body).toJsonString())
            val apiRequest: Response<*> = apiService.postEventLogs(
                // The setting sdk.backend.url (a system property) points the upload at one backend, e.g. the stand-in.
                (System.getProperty("sdk.backend.url") ?: "https://ws.euro.surveyplatform.example") + "/mobilestudio/api/configs/eventlogs",
                mBody
            )
            return SuccessResult(apiRequest)
        } else {
            throw ConnectionUnavailableException("Request[uploadEventLogsAsync] is skipped. Connection is not available")
        }
    }

    /**
     * Assigned once in init, and read by every upload.
     */
    val apiService: EventLogApi

    init {
        val serviceConfig = BaseRequestProvider.ServiceConfig(EventLogApi::class.java, apiConfig.settings)
        // Connect and read time out after 60 seconds and writes after 5 minutes. Every request
        // passes through a RequestInterceptor configured for EventLogApi and apiConfig.settings.
        val client = OkHttpClient().newBuilder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(5L, TimeUnit.MINUTES)
            .readTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(RequestInterceptor(serviceConfig))
            .build()
        // Retrofit.Builder requires a base URL even though each upload supplies a full address.
        // Converters are tried in the order they are added, so scalars take strings and primitives
        // before Gson.
        apiService = Retrofit.Builder()
            .baseUrl("http://www.surveyplatform.example")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(client)
            .build()
            .create(EventLogApi::class.java)
    }
}
