package services

// Stand-ins for Crashlytics' native crash report hand-off and logging config (dead roles of BoundaryAdapter).
interface CrashLogger { fun log(name: String, status: Int, error: Throwable, payload: ByteArray, extras: Map<*, *>) }
interface CrashReporter { fun report(name: String, status: Int, error: Throwable, payload: ByteArray, extras: Map<*, *>) }
class LoggingSettings(val tag: String)
interface LoggingConfig { fun isEnabled(): Boolean; fun getSettings(): LoggingSettings }
