// Stand-in for datatransport's SynchronizationGuard (not served).
package sync;

public interface SynchronizationGuard {
}
