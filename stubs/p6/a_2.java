// Stand-in for datatransport's ClientMetrics value (not served): the fields its encoder writes.
package p6;

public final class a_2 { public Object a, b, c, d; }
