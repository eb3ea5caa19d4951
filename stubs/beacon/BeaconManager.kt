// Stand-in for the beacon library's scanner (beacons are not rebuilt here): records whether scanning is on.
package beacon

import androidx.fragment.app.FragmentManager

object BeaconManager {
    var scanning = false

    fun start() { scanning = true }

    fun stop() { scanning = false }

    fun attach(fragmentManager: FragmentManager) {}
}
