/*
 * Fold step that keeps the first thread context element found in a coroutine context and ignores
 * later ones, giving null if the context holds none; restoreThreadContext uses it when a single
 * element was updated.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

class FindThreadElementFunction : Lambda<ThreadContextElement<*>?>(2),
    (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    companion object {
        @JvmField
        val instance: FindThreadElementFunction = FindThreadElementFunction()
    }

    @Suppress("INVISIBLE_MEMBER")
    override fun invoke(
        threadState: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? {
        return threadState ?: (element as? ThreadContextElement<*>)
    }
}
