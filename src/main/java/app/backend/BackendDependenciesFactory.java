/*
 * Builds a new BackendDependencies on every get() call by pulling the context and both clocks from
 * their providers. It keeps no cached result, so each call yields a new holder around whatever
 * objects the providers hand back.
 */
package app.backend;

import android.content.Context;

public final class BackendDependenciesFactory implements ub.a_2 {
    public final ub.a_2<Context> contextProvider;
    public final ub.a_2<u6.a_2> wallClockProvider;
    public final ub.a_2<u6.a_2> monotonicClockProvider;

    @Override
    public Object get() {
        Context context = contextProvider.get();
        u6.a_2 wallClock = wallClockProvider.get();
        u6.a_2 monotonicClock = monotonicClockProvider.get();
        // The wall clock comes first and the monotonic clock second, matching the constructor's
        // parameter order; swapping them would silently mix up the two clocks.
        return new BackendDependencies(context, wallClock, monotonicClock);
    }

    public BackendDependenciesFactory(ub.a_2<Context> contextProvider,
                                      ub.a_2<u6.a_2> wallClockProvider,
                                      ub.a_2<u6.a_2> monotonicClockProvider) {
        this.contextProvider = contextProvider;
        this.wallClockProvider = wallClockProvider;
        this.monotonicClockProvider = monotonicClockProvider;
    }
}
