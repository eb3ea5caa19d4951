package app.starter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import nc.AppContextHolder

/**
 * The checks the beacon dialog makes before storing regions and loading them.
 */
object BeaconPermissionChecker {
    /** Beacons need the fine location permission. */
    fun checkPermissions(fragmentManager: FragmentManager): Boolean =
        ContextCompat.checkSelfPermission(AppContextHolder.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /** Scanning finds nothing while location is off; that is logged. */
    fun ensureLocationEnabled() {
        val manager = AppContextHolder.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isLocationEnabled) Log.w("BeaconPermissionChecker", "Location is off: no beacon will be found")
    }
}
