// Stand-in for a dead role R8 merged into app.trigger2.ResultCallbackAdapter (crash reporting / messaging are not rebuilt here).
package events

class EventSender {
    fun interface Block {
        fun clearPending(): Any?
    }
}
