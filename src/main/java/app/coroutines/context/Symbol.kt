package app.coroutines.context

// A named marker value, compared by identity.
open class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

// Lock-state markers (UNLOCKED, LOCKED, UNLOCK_FAIL).
class LockState(symbol: String) : Symbol(symbol)
