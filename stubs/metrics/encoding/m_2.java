// Stand-in for datatransport's EventInternal (not served).
package metrics.encoding;

public abstract class m_2 { }
