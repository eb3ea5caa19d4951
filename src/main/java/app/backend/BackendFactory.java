/*
 * Creates a new Backends on every get() call from the context provider and a BackendDependencies
 * provider, such as BackendDependenciesFactory. It does no caching of its own.
 */
package app.backend;

import android.content.Context;

public final class BackendFactory implements ub.a_2 {
    public final ub.a_2<Context> contextProvider;
    public final ub.a_2<BackendDependencies> dependenciesProvider;

    @Override
    public Object get() {
        Context context = contextProvider.get();
        BackendDependencies dependencies = dependenciesProvider.get();
        return new Backends(context, dependencies);
    }

    public BackendFactory(ub.a_2<Context> contextProvider,
                          ub.a_2<BackendDependencies> dependenciesProvider) {
        this.contextProvider = contextProvider;
        this.dependenciesProvider = dependenciesProvider;
    }
}
