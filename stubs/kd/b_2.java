// Stand-in for the beacon library's RegionBootstrap (beacons are not rebuilt here; the radio is a device): d holds the
// monitored regions, a(region) starts monitoring one, a.o(region) stops it, g says the service is connected. A run
// announces a beacon seen or lost with announce(); each monitored region it falls in is reported entered or left.
package kd;

import beacon.BeaconRegion;

import ed.i_2;
import ed.m_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import monitoring.RegionMonitorListener;

public class b_2 {
    public final Set<m_2> d = new LinkedHashSet<>();
    public boolean g = true;
    public final Monitor a = new Monitor();
    public final RegionMonitorListener listener;

    public b_2(RegionMonitorListener listener) {
        this.listener = listener;
    }

    public void a(m_2 region) {
        d.add(region);
        a.monitored.add(region);
    }

    public void announce(String uuid, int major, int minor, boolean entered) {
        i_2 id1 = i_2.f(uuid);
        i_2 id2 = i_2.e(major);
        i_2 id3 = i_2.e(minor);
        List<m_2> regions = new ArrayList<>(a.monitored);
        for (m_2 region : regions) {
            if (region.matches(id1, id2, id3)) {
                BeaconRegion seen = new BeaconRegion(region.uniqueId, region.a(), region.b(), region.c());
                listener.onBeaconStateChanged(entered ? 1 : 0, seen);
                if (entered) {
                    listener.onBeaconEnter(seen);
                } else {
                    listener.onBeaconExit(seen);
                }
            }
        }
    }

    public static final class Monitor {
        public final Set<m_2> monitored = new LinkedHashSet<>();

        public void o(m_2 region) {
            monitored.remove(region);
        }
    }
}
