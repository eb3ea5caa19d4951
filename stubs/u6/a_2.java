// Stand-in for datatransport's time.Clock (not served): a clock reading in milliseconds.
package u6;

public interface a_2 {
    long a();
}
