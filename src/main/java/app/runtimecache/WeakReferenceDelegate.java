package app.runtimecache;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds its value weakly: getValue returns null once the referent has been collected, and setValue
 * swaps in a new weak reference.
 */
public final class WeakReferenceDelegate<T> {
    public WeakReference<T> reference;

    public WeakReferenceDelegate(T value) {
        this.reference = new WeakReference<>(value);
    }

    public final T getValue(kotlin.reflect.KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.reference.get();
    }


    public final void setValue(kotlin.reflect.KProperty property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        this.reference = new WeakReference<>(value);
    }
}
