// Stand-in for the beacon library's start-up (beacons are not rebuilt here): starts the region monitor (kd.b_2) that
// reports to the listener; a run announces beacons through BeaconBootstrap.monitor.announce(...).
package bootstrap;

import monitoring.RegionMonitorListener;

public final class BeaconBootstrap {
    public static kd.b_2 monitor;
    public final RegionMonitorListener listener;

    public BeaconBootstrap(RegionMonitorListener listener) {
        this.listener = listener;
        monitor = new kd.b_2(listener);
    }
}
