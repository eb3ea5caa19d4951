// Stand-in for a dead role R8 merged into app.trigger2.MultiCallbackHandler (analytics / data transport are not rebuilt here).
package app.payload

import com.google.gson.JsonParser
import java.io.Reader

class RequestBatch

class ResponseBody(@JvmField val waitMillis: Long)

object ResponseParser {
    @JvmStatic
    fun parse(reader: Reader): Any {
        val body = JsonParser.parseReader(reader).asJsonObject
        return ResponseBody(body.get("nextRequestWaitMillis")?.asLong ?: 0L)
    }
}
