// Stand-in for datatransport's JobInfoScheduler (not served): what it is built from.
package core;

import android.content.Context;

import sync.SynchronizationGuard;

public final class TransportRuntime {
    public final Context context;
    public final SynchronizationGuard store;
    public final SchedulerConfig config;

    public TransportRuntime(Context context, SynchronizationGuard store, SchedulerConfig config) {
        this.context = context;
        this.store = store;
        this.config = config;
    }
}
