/*
 * An OkHttp interceptor that copies the ServiceConfig's settings into each request's headers.
 */
package app.sync.retrofit

import okhttp3.Interceptor
import okhttp3.Response

// Adds the service's headers to each request.
internal class RequestInterceptor(private val config: BaseRequestProvider.ServiceConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        for ((name, value) in config.settings) {
            // header() replaces any value already set under that name rather than adding a second
            // header.
            request.header(name, value)
        }
        return chain.proceed(request.build())
    }
}
