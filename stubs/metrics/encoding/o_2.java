// Stand-in for datatransport's ClientMetrics holder (not served): a() gives the client metrics.
package metrics.encoding;

public interface o_2 { Object a(); }
