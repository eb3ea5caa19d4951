// Stand-in for the webkit converter value that ResponseDatabaseHolder(Boolean) wraps (a dead merged library role).
package app.converter

class DateConverter(@JvmField val enabled: Boolean)
