// Stand-in for a dead role R8 merged into app.trigger2.MultiCallbackHandler (analytics / data transport are not rebuilt here).
package app.events

import android.os.Bundle

class EventSource {
    interface Listener {
        fun onEvent(name: String, params: Bundle)
    }
}
