package app.coroutines

import app.contexts.ExecutionContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** A job that is combined with a dispatcher to make a scope's context. */
class JobHandle(@JvmField val job: Job) {
    operator fun plus(context: CoroutineContext): ExecutionContext = ExecutionContext(job + context)
}

/** The shared pool of worker threads (Dispatchers.Default). */
object DispatcherPool {
    @JvmField val shared: CoroutineContext = Dispatchers.Default
}
