// Stand-in for datatransport's time.Clock (not served, renamed package).
package time;

public interface Clock {
    long getTime();
}
