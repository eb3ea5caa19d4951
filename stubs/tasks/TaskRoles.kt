// Stand-in for a dead role R8 merged into app.trigger2.ResultCallbackAdapter (crash reporting / messaging are not rebuilt here).
package tasks

import java.io.IOException

abstract class Task {
    abstract fun <X : Throwable> getResultOrThrow(type: Class<X>): Any?
    abstract val isSuccessful: Boolean
    abstract val result: Any?
    abstract val exception: Exception?
}

interface TaskContinuation {
    @Throws(IOException::class)
    fun handleTaskResult(task: Task): Any?
}
