package dispatch

import continuation.Resumable

// Stand-ins for kotlinx's DispatchedContinuation fields and its named marker symbols (dead coroutine role of PlatformUtils).
interface DispatchedCall : Resumable { val continuation: Resumable; val countOrElement: Any? }
class NamedToken(@JvmField val symbol: String) { override fun toString() = "<$symbol>" }
