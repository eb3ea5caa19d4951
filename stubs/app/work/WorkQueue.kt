// Stand-in for a dead role R8 merged into app.trigger2.MultiCallbackHandler (analytics / data transport are not rebuilt here).
package app.work

class WorkQueue {
    fun interface Entry {
        fun execute()
    }
}

object WorkSettings {
    @JvmField
    var mode = 0
}
