// Stand-in for datatransport's TransportRuntime class, named only for its logger.
package metrics;

public final class MetricsEncoder {
}
