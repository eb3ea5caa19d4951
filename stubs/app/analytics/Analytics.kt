// Stand-ins for the Firebase analytics-connector pieces of app.database2.ResponseDatabaseHolder's dead analytics role: analytics is not rebuilt here, events only go to the log.
package app.analytics

import android.os.Bundle

interface EventLogger { fun logEvent(eventName: String, bundle: Bundle) }
interface EventHandler
open class AnalyticsBridge { @JvmField var listener: app.events.EventSource.Listener? = null; open fun logEvent(origin: String, name: String, bundle: Bundle) { android.util.Log.i("Analytics", "$origin $name $bundle") } }
