package app.layout

// Stand-in for Crashlytics' v3 settings transform (dead role of BoundaryAdapter.parseSettings).
class LayoutSettingsParser : common.CompanyRepository()
