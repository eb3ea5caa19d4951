// Stand-in for the beacon library's start-up (beacons are not rebuilt here): nothing scans, so no region is ever reported.
package bootstrap;

import monitoring.RegionMonitorListener;

public final class BeaconBootstrap {
    public final RegionMonitorListener listener;

    public BeaconBootstrap(RegionMonitorListener listener) {
        this.listener = listener;
    }
}
