// Stand-in name: kotlinx.coroutines.sync.Mutex (the type the decompiled Mutex factory returns).
package sync;

public interface LockStateResult {
}
