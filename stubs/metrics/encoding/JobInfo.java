// Stand-in for datatransport's TransportScheduleCallback (not served).
package metrics.encoding;

public interface JobInfo {
}
