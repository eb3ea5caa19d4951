// Stand-in for kotlinx.coroutines' former Mutex Empty state (gone from the served version): the lock symbol it holds.
package sync;

public final class LockResult {
    public final Object locked;

    public LockResult(Object locked) {
        this.locked = locked;
    }
}
