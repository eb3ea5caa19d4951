package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// A scope over a given context (as made by CommonUtils.createScope).
class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope {
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
