/*
 * Throws the receiver in the calling coroutine only after suspending and resuming it on
 * Dispatchers.Default, so the failure is never raised synchronously.
 */
package net.renladex.internal

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun Exception.suspendAndThrow(): Nothing = suspendCoroutineUninterceptedOrReturn { cont ->
    Dispatchers.Default.dispatch(cont.context) {
        cont.intercepted().resumeWith(Result.failure(this))
    }
    COROUTINE_SUSPENDED
}
