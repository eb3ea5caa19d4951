// Stand-ins for the Play-services measurement pieces of app.database.providers.DatabaseProvider's dead analytics role: analytics is not rebuilt here, events only go to the log.
package measurement

import android.os.Bundle
import android.util.Log

interface EventListener { fun onEvent(origin: String?, name: String?, bundle: Bundle?) }
interface AnalyticsLogger { fun logEvent(origin: String, name: String, bundle: Bundle?) }
object ErrorReporter { @JvmStatic fun report() = Log.w("Measurement", "analytics connector missing") }
