// Stand-in for the beacon library's region monitor callback (beacons are not rebuilt here).
package monitoring;

import beacon.BeaconRegion;

public interface RegionMonitorListener {
    void onBeaconStateChanged(int state, BeaconRegion region);

    void onBeaconExit(BeaconRegion region);

    void onBeaconEnter(BeaconRegion region);
}
