/*
 * Keeps one runtime URL per server URL, together with the time it was stored. A coroutine Mutex
 * serialises all reads and writes of the map.
 */
package app.runtimecache

import android.text.format.DateUtils
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import nc.k0_2

internal class RuntimeUrlCache {
    private val entries = mutableMapOf<String, RuntimeConfig>()
    private val mutex = Mutex()

    suspend fun get(serverUrl: String): String =
        withContext(k0_2.b) {
            mutex.withLock {
                // An unknown server URL yields an empty string rather than null.
                entries[serverUrl]?.runtimeUrl.orEmpty()
            }
        }

    // True when an entry exists for serverUrl and is less than an hour old
    suspend fun check(serverUrl: String): Boolean =
        withContext(k0_2.b) {
            mutex.withLock {
                val currentTs = System.currentTimeMillis()
                // The comparison is strict, so an entry exactly one hour old counts as stale.
                serverUrl in entries &&
                    currentTs - entries[serverUrl]!!.timestamp < DateUtils.HOUR_IN_MILLIS
            }
        }

    suspend fun update(serverUrl: String, runtimeUrl: String) {
        mutex.withLock {
            // Replaces any earlier entry and resets its timestamp to now.
            entries[serverUrl] = RuntimeConfig(runtimeUrl, System.currentTimeMillis())
        }
    }
}
