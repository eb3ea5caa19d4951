/*
 * Fold step that runs updateThreadContext on each thread context element of a coroutine context
 * and saves the returned old value and the element in the shared ThreadState.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

class AccumulateStateFunction : Lambda<ThreadState>(2),
    (ThreadState, CoroutineContext.Element) -> ThreadState {
    companion object {
        @JvmField
        val instance: AccumulateStateFunction = AccumulateStateFunction()
    }

    @Suppress("INVISIBLE_MEMBER")
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            // update state
            @Suppress("UNCHECKED_CAST")
            val threadElement = element as ThreadContextElement<Any?>
            // The values and elements arrays share index i, so restoreThreadContext can pair each
            // element with the value it returned and undo them in reverse.
            val index = state.i
            state.values[index] = threadElement.updateThreadContext(state.context)
            state.i = index + 1
            state.elements[index] = threadElement
        }
        return state
    }
}
