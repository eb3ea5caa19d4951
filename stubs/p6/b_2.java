// Stand-in for datatransport's StorageMetrics value (not served): the fields its encoder writes.
package p6;

public final class b_2 { public Object a; }
