package intrinsics

import continuation.Resumable
import lambdas.SuspendBlock

// Stand-in for kotlin's createCoroutineUnintercepted/intercepted on the boxed continuation type (dead coroutine role of PlatformUtils).
object CoroutineStarts {
    @JvmStatic fun intercepted(completion: Resumable): Resumable = completion
    @JvmStatic fun createUnintercepted(block: SuspendBlock, receiver: Any?, completion: Resumable): Resumable = completion
}
