/*
 * Implements the SDK's API request contract by building endpoint URLs and passing them, with
 * headers and an optional body, to one shared HttpApiRequest client. Every public request starts
 * with ensureConnected, which throws SdkException when the device has no connected network. Most
 * server-based URLs come from getProcedUrl, which looks up the server's host in DbContext and
 * appends the API endpoint path. Authenticated calls get their header from getAuthHeader, which
 * asks the SDK's access token provider first and falls back to the sync queue's stored
 * authorization. downloadPackage skips send and streams the response body into a temporary file,
 * then returns that file's Uri and the server-supplied filename.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesdk.sync.request.ApiResponse
import app.sync.SyncController
import app.sync.domain.getAuthorization
import app.db.DbContext
import app.error.SdkException
import app.util.setParameters
import util.toFilePath
import sdk.core.ModuleAccessor
import survey.config.ClientCredentials
import survey.config.InterviewData
import net.lorralin.UriNamePair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.util.UUID

internal class DefaultRequestProvider : ApiRequestProvider {
    /**
     * Shared by every request; downloadPackage uses only its connector to open a raw connection.
     */
    private val httpClient = HttpApiRequest()

    /**
     * The credentials object is passed as the request body to the server's auth/code endpoint.
     */
    override suspend fun getAuthToken(serverId: String, clientCredentials: ClientCredentials): ApiResponse {
        ensureConnected("getAuthTokenAsync")
        val fullUrl = getProcedUrl(serverId) + "/auth/code"
        return httpClient.send(2, fullUrl, emptyMap(), clientCredentials)
    }

    override suspend fun getCounters(serverId: String): ApiResponse {
        ensureConnected("getCounters")
        // serverId is used as the complete URL, with no base lookup.
        val url = serverId
        return httpClient.send(1, url, emptyMap(), null)
    }

    override suspend fun getProgram(programUrl: String, runtimeUrl: String, programKey: String): ApiResponse {
        ensureConnected("getProgram")
        var url = programUrl
        // In test mode programUrl is replaced by the runtime's test loader path and programKey is
        // added; otherwise the URL is used unchanged with no parameters.
        val params = if (TriggerSDK.testMode) {
            url = "$runtimeUrl/loader/test/program"
            mapOf("programKey" to programKey)
        } else {
            emptyMap()
        }
        // Append the query parameters to the url
        if (params.isNotEmpty()) {
            val sb = StringBuilder(url)
            // A "?" found at index 0 counts as absent, so "?" is appended; e.g. "a?x=1" gets "&"
            // instead.
            sb.append(if (url.indexOf("?") > 0) "&" else "?")
            val size = params.size
            var index = 1
            for ((key, value) in params) {
                sb.append("$key=$value")
                // "&" goes only between pairs: with two params, index 1 adds it and index 2 does
                // not, giving "?projectId=S&contactId=C"; values are inserted as given.
                if (size != index) {
                    sb.append("&")
                }
                index++
            }
            url = sb.toString()
        }
        return httpClient.send(1, url, emptyMap(), null)
    }


    override suspend fun getProgramLoader(dfRuntime: String, programKey: String): ApiResponse {
        ensureConnected("sdkLoader")
        // Plain concatenation, so dfRuntime needs a trailing "/" for "sdk-loader" to be its own
        // path segment.
        var url = dfRuntime + "sdk-loader"
        // This map is never empty, so the block below always runs.
        val params = mapOf("programKey" to programKey)
        // Append the query parameters to the url
        if (params.isNotEmpty()) {
            val sb = StringBuilder(url)
            sb.append(if (url.indexOf("?") > 0) "&" else "?")
            val size = params.size
            var index = 1
            for ((key, value) in params) {
                sb.append("$key=$value")
                if (size != index) {
                    sb.append("&")
                }
                index++
            }
            url = sb.toString()
        }
        return httpClient.send(1, url, emptyMap(), null)
    }

    override suspend fun getConfig(serverId: String): ApiResponse {
        ensureConnected("getDfRuntime")
        val fullUrl = getProcedUrl(serverId) + "/configs"
        return httpClient.send(1, fullUrl, emptyMap(), null)
    }

    override suspend fun checkCfr(cfrUfl: String, clientId: String, surveyId: String, contactId: String): ApiResponse {
        ensureConnected("checkCfr")
        var url = cfrUfl
        val params = mapOf(
            "projectId" to surveyId,
            "contactId" to contactId
        )
        // Append the query parameters to the url
        if (params.isNotEmpty()) {
            val sb = StringBuilder(url)
            sb.append(if (url.indexOf("?") > 0) "&" else "?")
            val size = params.size
            var index = 1
            for ((key, value) in params) {
                sb.append("$key=$value")
                if (size != index) {
                    sb.append("&")
                }
                index++
            }
            url = sb.toString()
        }
        // clientId travels as a header rather than as a query parameter.
        return httpClient.send(1, url, mapOf("X-ClientId" to clientId), null)
    }

    override suspend fun uploadRespondent(
        serverId: String,
        surveyId: String,
        respondent: InterviewData
    ): ApiResponse {
        // This label only appears in the offline error message.
        ensureConnected("downloadPackageAsync")
        val fullUrl = getProcedUrl(serverId) + "/respondents/" + surveyId
        // This may suspend and read the sync queue when no token provider answers.
        val headers = getAuthHeader(serverId)
        return httpClient.send(2, fullUrl, headers, respondent)
    }

    override suspend fun downloadPackage(
        serverId: String,
        surveyId: String,
        clientVersion: Int
    ): ApiResponse {
        ensureConnected("downloadPackageAsync")
        val url = getProcedUrl(serverId) + "/packages/" + surveyId
        val fullUrl1 = setParameters(
            url, mapOf(
                "clientVersion" to clientVersion
            )
        )
        val headers = getAuthHeader(serverId)

        // Both lookups throw if ModuleAccessor.instance is null, before any file or connection
        // exists.
        val fileService = (ModuleAccessor.instance
            ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")).file
        val tempUri = (ModuleAccessor.instance
            ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")).path.tempUri
        // A random UUID name keeps concurrent downloads from sharing a temp file.
        val tempName = UUID.randomUUID().toString()
        // Reserve an empty temporary file to download into
        val file = synchronized(fileService) {
            val fileUri = tempUri.buildUpon().appendPath(tempName).build()
            val tempFile = File(fileUri.toFilePath())
            tempFile.createNewFile()
            tempFile
        }

        val connection = httpClient.connector.openConnection(fullUrl1, headers) as HttpURLConnection
        return try {
            connection.doInput = true
            connection.connect()
            // Only status 200 writes the body; any other status still returns the empty temp file
            // with that code, so callers must check the code.
            if (connection.responseCode == 200) {
                val stream = FileOutputStream(file)
                try {
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = connection.inputStream.read(buffer)
                        // read returns -1 at end of stream, and the body is copied in chunks of up
                        // to 1024 bytes.
                        if (read <= 0) {
                            break
                        }
                        stream.write(buffer, 0, read)
                    }
                } finally {
                    // The file stream is flushed and closed before the input stream, even when a
                    // read fails.
                    stream.flush()
                    stream.close()
                    connection.inputStream.close()
                }
            } else {
                connection.errorStream?.close()
            }
            val contentDisposition = connection.getHeaderField("Content-Disposition")
            // For the header attachment; filename="p.zip" this yields "p.zip" with its quotes
            // kept; without the header it yields "".
            val contentFileName = contentDisposition?.substringAfter("filename=") ?: ""
            val downloadedFile = UriNamePair(Uri.fromFile(file), contentFileName)
            HttpApiResponse(connection.responseCode, null, downloadedFile)
        } catch (e: Exception) {
            // On any failure the temp file is removed and the error is wrapped with the URL; the
            // connection is still disconnected by finally.
            file.delete()
            throw SdkException("Failed to download from $fullUrl1", e)
        } finally {
            connection.disconnect()
        }
    }

    override suspend fun getAuthHeader(serverId: String): Map<String, String> {
        // The fallback runs when there is no provider or when the provider returns null for this
        // server.
        val accessToken = BrabeliaSDK.INSTANCE.`getAccessTokenProvider$mobilesdk_release`()?.getAccessToken(serverId)
            ?: run {
                val coreContext = SyncController.instance
                    ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")
                val syncQueue = coreContext.queue
                // The queue lookup is moved to the IO dispatcher.
                withContext(Dispatchers.IO) { syncQueue.getAuthorization(serverId) }
            }
        // The token is used as the header value unchanged, with no scheme prefix added.
        return mapOf("Authorization" to accessToken)
    }

    private fun getProcedUrl(serverId: String): String {
        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        // The !! throws NullPointerException when serverId is not in serverDb.
        return with(dbContext.serverDb.getServer(serverId)!!) {
            val HTTPS = "https://"
            val ENDPOINT = "/mobilesurveysdk/api"

            // The setting sdk.backend.url (a system property) points every server at one backend, e.g. the stand-in.
            (System.getProperty("sdk.backend.url") ?: ((if (host.startsWith("http://") || host.startsWith("https://"))
                ""
            else
                HTTPS) + host)) + ENDPOINT
        }
    }

    private fun ensureConnected(action: String) {
        val context: Context = BrabeliaSDK.INSTANCE.androidContext
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null active network counts as offline, just like one that is not connected.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected)
            throw SdkException("Request[$action] is skipped. Connection is not available")
    }
}
