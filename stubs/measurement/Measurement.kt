package measurement

import android.os.Bundle
import android.os.Handler

// Stand-ins for Play-services measurement pieces (dead role of androidx.lifecycle.r_2.logEvent).
interface EventLogger { fun logEvent(event: String?, name: String?, bundle: Bundle?) }
class LogWriter { fun write(message: String, arg: Any?) = android.util.Log.w("Measurement", "$message $arg") }
class LogMessages(@JvmField val warning: LogWriter)
interface MeasurementLog { fun messages(): LogMessages }
interface MeasurementService { val logger: MeasurementLog?; fun scheduler(): Handler }
class LogEventTask(private val logger: EventLogger, private val event: String?, private val bundle: Bundle?) : Runnable { override fun run() = logger.logEvent(event, null, bundle) }
