package measurement

import android.os.Bundle
import android.os.Handler

// Stand-ins for Play-services measurement pieces (dead role of androidx.lifecycle.r_2.logEvent).
interface EventLogger { fun logEvent(event: String?, name: String?, bundle: Bundle?) }
class LogWriter { fun write(message: String, arg: Any?) = android.util.Log.w("Measurement", "$message $arg") }
class LogMessages(@JvmField val warning: LogWriter)
interface MeasurementLog { fun messages(): LogMessages }
interface MeasurementService { val logger: MeasurementLog?; fun scheduler(): Handler }
// Writes the event with its name to the log; calling back into the logger would post it again.
class LogEventTask(logger: EventLogger, private val event: String?, private val name: String?, private val bundle: Bundle?) : Runnable { override fun run() { android.util.Log.i("Measurement", "$event $name $bundle") } }
// Binder call retried with a cleared identity, empty iteration helpers and the flag provider (dead roles of PlatformUtils).
fun interface BinderCall { fun call(): Any? }
class EmptyIterator : Iterator<Any?> { override fun hasNext() = false; override fun next(): Any? = throw NoSuchElementException() }
class EmptyIterable : Iterable<Any?> { override fun iterator(): Iterator<Any?> = EmptyIterator() }
interface FlagValue { fun value(): Any? }
object MeasurementFlags { lateinit var provider: java.util.function.Supplier<FlagValue> }
