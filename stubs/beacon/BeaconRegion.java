// Stand-in for the beacon library's region (beacons are not rebuilt here): a scanned region as the app is told of it.
package beacon;

public class BeaconRegion extends ed.m_2 {
    public BeaconRegion(String uniqueId, ed.i_2 id1, ed.i_2 id2, ed.i_2 id3) {
        super(uniqueId, id1, id2, id3);
    }
}
