package app.contexts

import kotlin.coroutines.CoroutineContext

/** A coroutine context as a named type; every lookup and combination goes to the wrapped one. */
class ExecutionContext(context: CoroutineContext) : CoroutineContext by context
