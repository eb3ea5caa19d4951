// Stand-in for the beacon library's LogManager (beacons are not rebuilt here): its logger a.
package gd;

public final class b_2 {
    public static final Object a = new a_2();
}
