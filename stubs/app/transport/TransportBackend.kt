// Stand-in for a dead role R8 merged into app.trigger2.MultiCallbackHandler (analytics / data transport are not rebuilt here).
package app.transport

import app.encoding.DataEncoder
import app.payload.RequestBatch
import java.net.URL

class TransportBackend(@JvmField val encoder: DataEncoder, @JvmField val readTimeout: Int) {
    class Request(@JvmField val url: URL, @JvmField val batch: RequestBatch, @JvmField val apiKey: String?)

    class Response(@JvmField val code: Int, @JvmField val redirect: URL?, @JvmField val waitMillis: Long)
}
