// Stand-in for datatransport's TransportBackend (not served): b(event) decorates an event.
package app.backend;

public interface n_2 { metrics.encoding.m_2 b(metrics.encoding.m_2 event); }
