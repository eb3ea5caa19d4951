// Stand-in name: kotlinx.coroutines.sync.MutexImpl, created locked or unlocked.
package sync;

public class BooleanLockState extends kotlinx.coroutines.sync.MutexImpl implements LockStateResult {
    public BooleanLockState(boolean locked) {
        super(locked);
    }
}
