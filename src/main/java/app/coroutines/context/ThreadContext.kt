package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val noThreadElements: Symbol = Symbol("NO_THREAD_ELEMENTS")

@JvmField
val countAll: (Any?, CoroutineContext.Element) -> Any? = CountAllFunction.instance

@JvmField
val findThreadElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    FindThreadElementFunction.instance

@JvmField
val accumulateState: (ThreadState, CoroutineContext.Element) -> ThreadState = AccumulateStateFunction.instance

/**
 * Updates context of the current thread with values from the [context].
 * [restoreThreadContext] MUST be invoked after the execution in this thread is finished.
 */
public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // Counting gives 0 for no thread elements, the element itself for exactly one, or their count
    // for two or more. A non-null oldState skips the recount.
    val state = oldState ?: context.fold(0, countAll)!!
    if (state === 0) {
        return noThreadElements
    } else if (state is Int) {
        @Suppress("INACCESSIBLE_TYPE")
        return context.fold(ThreadState(context, state), accumulateState)
    } else {
        return (state as ThreadContextElement<*>).updateThreadContext(context)
    }
}

/**
 * Restores context of the current thread to the [oldState] retrieved by the previous call
 * to [updateThreadContext].
 */
public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === noThreadElements -> return
        // Each element gets back the value its own update returned.
        oldState is ThreadState -> {
            // Restore in reverse order of the updates
            for (i in oldState.elements.size - 1 downTo 0) {
                oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
            }
        }
        else -> {
            // A single element was kept directly, so the first thread element is restored.
            @Suppress("UNCHECKED_CAST")
            (context.fold(null, findThreadElement) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
        }
    }
}
