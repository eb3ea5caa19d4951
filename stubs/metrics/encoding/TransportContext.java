// Stand-in for datatransport's TransportContext (not served).
package metrics.encoding;

public abstract class TransportContext {
}
