// Stand-in for a dead role R8 merged into app.trigger2.ResultCallbackAdapter (crash reporting / messaging are not rebuilt here).
package util

import android.util.Log

class Logger(private val tag: String) {
    fun debug(message: String) { Log.d(tag, message) }

    fun warn(message: String) { Log.w(tag, message) }

    companion object {
        @JvmField
        val DEFAULT = Logger("FirebaseCrashlytics")
    }
}
