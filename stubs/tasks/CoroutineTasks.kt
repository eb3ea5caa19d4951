/*
 * Interfaces only; updateUndispatched always returns null, ignoring its arguments.
 */
package tasks

import continuation.Resumable
import kotlin.coroutines.CoroutineContext

// Stand-ins for kotlinx's DispatchedTask/UndispatchedCoroutine pieces (dead resume role of PlatformUtils).
interface PendingTask { fun takeState(): Any?; fun exceptionalResult(state: Any?): Throwable?; fun successfulResult(state: Any?): Any? }
interface CoroutineBase : Resumable
interface UndispatchedCompletion { fun clearThreadContext(): Boolean }
object CompletionSupport { @JvmStatic fun updateUndispatched(continuation: Resumable, context: CoroutineContext, oldValue: Any?): UndispatchedCompletion? = null }
