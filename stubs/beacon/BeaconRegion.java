// Stand-in for the beacon library's region (beacons are not rebuilt here): a scanned region as the app is told of it.
package beacon;

public class BeaconRegion {
}
