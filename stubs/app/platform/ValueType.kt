package app.platform

// Stand-in for Crashlytics' CurrentTimeProvider (dead role of BoundaryAdapter.parseSettings).
interface ValueType { fun getCurrentTimeMillis(): Long }
