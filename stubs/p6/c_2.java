// Stand-in for datatransport's LogEventDropped value (not served): the fields its encoder writes.
package p6;

public final class c_2 { public long a; public Object b; }
