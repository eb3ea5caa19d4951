// Stand-in for a dead role R8 merged into app.trigger2.MultiCallbackHandler (analytics / data transport are not rebuilt here).
package app.serialization

import app.encoding.DataEncoder
import com.google.gson.Gson
import java.io.Writer

open class JsonEncoder : DataEncoder {
    fun encode(value: Any, writer: Writer) {
        Gson().toJson(value, writer)
        writer.flush()
    }
}
