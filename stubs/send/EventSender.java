// Stand-in for datatransport's WorkScheduler (not served).
package send;

public interface EventSender {
}
