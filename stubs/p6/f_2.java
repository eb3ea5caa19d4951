// Stand-in for datatransport's TimeWindow value (not served): the fields its encoder writes.
package p6;

public final class f_2 { public long a, b; }
