// Stand-in for a dead role R8 merged into app.trigger2.ResultCallbackAdapter (crash reporting / messaging are not rebuilt here).
package scheduling

class PendingWork {
    @JvmField
    val store: MutableMap<Any, Any> = HashMap()
}
