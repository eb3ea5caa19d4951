// Stand-in for datatransport's TransportScheduleCallback (not served): d(error) gives the outcome.
package i6;

public interface h_2 { void d(Exception error); }
