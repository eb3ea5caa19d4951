// Stand-in for datatransport's EventInternal (not served): one event as a backend sees it.
package l6;

public abstract class m_2 {
}
