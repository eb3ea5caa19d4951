// Stand-in for datatransport's EventInternal as scheduled (not served).
package transport;

public abstract class EncodedEvent {
}
