/*
 * Holds the application context plus a wall clock and a monotonic clock, both of type u6.a_2, as
 * public final fields that BackendDependenciesFactory fills in.
 */
package app.backend;

import android.content.Context;

public class BackendDependencies {
    public final Context context;
    public final u6.a_2 wallClock;
    public final u6.a_2 monotonicClock;

    public BackendDependencies(Context context, u6.a_2 wallClock,
                               u6.a_2 monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
