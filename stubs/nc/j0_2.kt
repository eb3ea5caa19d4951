// Stand-in for kotlinx.coroutines' DispatchedTask (Kotlin-internal there, so not reachable): a queued task that runs once.
package nc

abstract class j0_2<T> : Runnable
