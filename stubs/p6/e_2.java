// Stand-in for datatransport's GlobalMetrics cache size value (not served): the fields its encoder writes.
package p6;

public final class e_2 { public long a, b; }
