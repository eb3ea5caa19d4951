/*
 * Keeps the monitored beacon regions in line with DebugSettings.beaconData and turns region
 * callbacks into TriggerSDK enter and exit calls. refreshRegions runs again whenever
 * BEACON_LIST_UPDATED is received. It first undoes every region it registered before, then builds
 * one region per stored entry. The regions list records what refreshRegions added and is the only
 * set that notifyRegionEvent matches against, so that method does nothing until monitorService is
 * set and a refresh has run.
 */
package app.starter

import android.os.RemoteException
import android.util.Log
import app.debug.DebugSettings
import app.logging.EventLogger
import app.messaging.ServiceHub
import app.messaging2.MessageEvent
import app.trigger.BeaconTrigger
import app.util.CommonUtils
import app.webview.compat.BoundaryAdapter
import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.testsdkapp.MainApplication
import ed.i_2
import ed.m_2

/**
 * BeaconStarter
 *
 * Handles the monitoring of beacon regions and notifies the application when a beacon region is entered or left.
 *
 */
class BeaconStarter(private val application: MainApplication) {
    var monitorService: kd.b_2? = null

    private val scanner = ServiceHub(1)
    private val regions = mutableListOf<m_2>()

    init {
        // The beacon dialog posts BEACON_LIST_UPDATED after storing a new list.
        scanner.subscribe(MessageEvent.factory.obtain("BEACON_LIST_UPDATED")) { refreshRegions() }
    }

    /**
     * Refresh the beacon regions.
     */
    fun refreshRegions() {
        // Without a monitor service nothing is removed or added, and the old list stays as it is.
        val monitorService = monitorService ?: return

        for (monitoredRegion in regions) {
            // A region is passed to monitorService.a.o only while monitorService.g is true;
            // otherwise just a warning is logged. In both cases the region is then removed from
            // monitorService.d.
            if (monitorService.d.contains(monitoredRegion)) {

                if (monitorService.g)
                {
                    try {
                        monitorService.a.o(monitoredRegion)
                    } catch (e: RemoteException) {
                        Log.e("AppStarter", (gd.b_2.a as gd.a_2).n("Can't stop bootstrap region"), e)
                    }
                }
                else
                {
                    Log.w("AppStarter", (gd.b_2.a as gd.a_2).n("Removing a region: service not yet Connected"))
                }

                monitorService.d.remove(monitoredRegion)
            }
        }

        regions.clear()

        for (regionString in DebugSettings.beaconData.value) {
            val beaconObj = CommonUtils.createTextWrapper(regionString).get(BeaconRegionHolder::class.java) as BeaconRegionHolder
            try {
                // Non-numeric or empty text gives null, so the region is built without that value;
                // "5" gives 5.
                val major = beaconObj.majorText.toIntOrNull()
                val minor = beaconObj.minorText.toIntOrNull()
                val boundaryString = BoundaryAdapter(beaconObj).toJsonString()
                val region = m_2(
                    boundaryString,
                    i_2.f(beaconObj.uuid),
                    major?.let{i_2.e(it)},
                    minor?.let{i_2.e(it)}
                )
                // The region is kept in the list only after monitorService.a(region) returns. A
                // failure is logged with the entry's uuid, major and minor, and the loop goes on
                // to the next entry.
                monitorService.a(region)
                regions.add(region)
            } catch(e: Exception) {
                EventLogger.errorLogger.reportErrorWithProperties(
                    "Failed to monitor beacon",
                    2,
                    mapOf(
                        "uuid" to beaconObj.uuid,
                        "major" to beaconObj.major,
                        "minor" to beaconObj.minor
                    ),
                    e,
                )
            }
        }
    }

    /**
     * Handler for enter/exit to a region.
     */
    fun notifyRegionEvent(beaconRegion: m_2?, entered: Boolean) {
        if (beaconRegion == null) return

        for (region in regions) {
            // A callback matches when all three compared values are equal. Unmatched regions are
            // ignored, and every matching entry fires its own trigger.
            if (region.a() == beaconRegion.a() && region.b() == beaconRegion.b() && region.c() == beaconRegion.c()) {
                val trigger = BeaconTrigger(region.a().toString(), region.b()?.i(), region.c()?.i())
                if (entered) {
                    TriggerSDK.notifyBeaconEnter(trigger)
                } else {
                    TriggerSDK.notifyBeaconExit(trigger)
                }
            }
        }
    }
}
