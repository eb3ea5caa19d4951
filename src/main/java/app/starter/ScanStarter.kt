package app.starter

import androidx.fragment.app.FragmentManager
import beacon.BeaconManager

/**
 * Starts and stops beacon scanning for the beacon dialog's switch.
 */
object ScanStarter {
    fun stop() = BeaconManager.stop()

    /** Attaches the scanner to the screen and starts it; the dialog then asks for the location permission. */
    fun canStart(fragmentManager: FragmentManager): Boolean {
        BeaconManager.attach(fragmentManager)
        BeaconManager.start()
        return true
    }
}
