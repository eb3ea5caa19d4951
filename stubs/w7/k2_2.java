// Stand-in for a Play-services measurement flag holder (Play services are not on the class path): M is the flag d0_2 reads.
package w7;

public final class k2_2 {
    public static Object M;
}
