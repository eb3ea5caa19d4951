@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.Context
import kotlin.Result.Failure as ResultFailure

// Stand-ins for the roles R8 merged into CommonUtils besides its helpers (Play-services flag loader,
// optional source, task check, queue factory, coroutine completion states); no caller reaches them.
interface DefaultLoader { fun loadDefault(): Any? }
interface OptionalSource { fun getOrNull(i: OptionalRequest): Any? }
class OptionalRequest
interface TaskChecker { fun isTaskDone(t: Any?): Any? }
interface DeviceIdSource { fun createQueue(): Any? }
interface FlagDefault { fun defaultValue(): Any? }
object AppRuntime { lateinit var provider: java.util.function.Supplier<FlagDefault> }
typealias TaskHandle = java.util.concurrent.Future<*>
object AppIdResolver { fun packageName(context: Context): String = context.packageName }
// Completion states as kotlinx.coroutines keeps them (CompletedExceptionally, CompletedWithCancellation).
class FailureWrapper(@JvmField val exception: Throwable)
fun interface BlockFunction { fun invoke(cause: Throwable) }
class CompletedWithHandler(@JvmField val result: Any?, @JvmField val onCancellation: BlockFunction)
fun getExceptionOrNull(result: Any?): Throwable? = (result as? ResultFailure)?.exception
