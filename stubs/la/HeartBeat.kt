// Stand-in for Firebase's heart-beat controller types (not rebuilt here) that app.storage.DatabaseRegistrar builds.
package la

import android.content.Context

interface g_2

class f_2(val context: Context, val persistenceKey: String, val consumers: Set<g_2>, val userAgent: Any?)
