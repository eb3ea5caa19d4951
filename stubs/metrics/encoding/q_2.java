// Stand-in for datatransport's TransportContext (not served): b() gives its backend name.
package metrics.encoding;

public abstract class q_2 { public abstract String b(); }
