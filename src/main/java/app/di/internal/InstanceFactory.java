/*
 * Provider that returns the same value, fixed at construction, on every get call.
 */
package app.di.internal;

public final class InstanceFactory<T> implements ub.a_2, n6.a_2<T> {
    public final T instance;


    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
