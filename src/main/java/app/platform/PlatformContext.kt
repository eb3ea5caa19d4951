package app.platform

import android.net.Uri
import app.db.DbContext

/**
 * Server addresses for links the SDK hands to a WebView.
 */
object PlatformContext {
    // Base URL of a stored server; the setting sdk.backend.url (a system property) points every server at one backend.
    fun getServerUrl(serverId: String): String {
        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        val host = dbContext.serverDb.getServer(serverId)!!.host
        return System.getProperty("sdk.backend.url")
            ?: if (host.startsWith("http://") || host.startsWith("https://")) host else "https://$host"
    }

    // The path with params appended as an encoded query.
    fun buildUrl(path: String, params: Map<String, Any>): String {
        val builder = Uri.parse(path).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value.toString()) }
        return builder.build().toString()
    }
}
