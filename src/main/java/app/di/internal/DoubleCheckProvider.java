/*
 * Lazily creates one shared value from a wrapped source and then keeps it, using double-checked
 * locking so that callers on different threads get the same object. The volatile instance field
 * starts at a private sentinel. The first caller to see the sentinel while holding the lock calls
 * the source, checks the result against any value a recursive call stored in the meantime, stores
 * it and drops the source reference.
 */
package app.di.internal;

public final class DoubleCheckProvider<T> implements ub.a_2<T>, n6.a_2<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile ub.a_2<T> factory;
    public volatile Object instance = UNINITIALIZED;


    public DoubleCheckProvider(ub.a_2<T> delegate) {
        factory = delegate;
    }

    /**
     * Returns newInstance unless a different value was already stored, which can only happen if
     * factory.get re-entered get on this same provider; in that case it throws instead of keeping
     * two results.
     */
    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        boolean currentIsInitialized = currentInstance != UNINITIALIZED;
        if (currentIsInitialized && currentInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    Object currentInstance = instance;
                    Object checkedInstance = reentrantCheck(currentInstance, result);
                    instance = checkedInstance;
                    // Clearing the source lets it be collected; later calls never need it because
                    // instance no longer holds the sentinel.
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
