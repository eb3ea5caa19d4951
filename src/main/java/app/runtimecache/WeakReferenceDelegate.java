package app.runtimecache;

import java.lang.ref.WeakReference;

import r7.j4_2;

/**
 * Holds its value weakly: getValue returns null once the referent has been collected, and setValue
 * swaps in a new weak reference.
 */
public final class WeakReferenceDelegate<T> {
    public WeakReference<T> reference;

    public WeakReferenceDelegate(T value) {
        this.reference = new WeakReference<>(value);
    }

    public final T getValue(kc.f_2 property) {
        j4_2.f(property, "property");
        return this.reference.get();
    }


    public final void setValue(kc.f_2 property, T value) {
        j4_2.f(property, "property");
        this.reference = new WeakReference<>(value);
    }
}
