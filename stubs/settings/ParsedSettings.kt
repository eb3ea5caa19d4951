package settings

// Stand-in for Crashlytics' Settings (dead role of BoundaryAdapter.parseSettings).
class ParsedSettings
