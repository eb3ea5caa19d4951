// Stand-in for datatransport's LogSourceMetrics value (not served): the fields its encoder writes.
package p6;

public final class d_2 { public Object a, b; }
