/*
 * Fold step, started from 0, that counts thread context elements: with none the result stays 0,
 * with one it is that element, with n ≥ 2 it is n.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

class CountAllFunction : Lambda<Any?>(2), (Any?, CoroutineContext.Element) -> Any? {
    companion object {
        @JvmField
        val instance: CountAllFunction = CountAllFunction()
    }

    @Suppress("INVISIBLE_MEMBER")
    override fun invoke(count: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) return count
        // After the first element the accumulator is that element, not an Int, so it reads as 1
        // and the second element makes 2.
        val current = count as? Int ?: 1
        return if (current == 0) element else current + 1
    }
}
