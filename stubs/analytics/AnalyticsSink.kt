package analytics

// Stand-in for Crashlytics' analytics event logger interface (dead role of BoundaryAdapter).
interface AnalyticsSink { fun logEvent(name: String, bundle: android.os.Bundle) }
