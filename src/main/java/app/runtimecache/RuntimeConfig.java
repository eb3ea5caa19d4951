package app.runtimecache;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable pair of a runtime URL and a timestamp stored as a long.
 */
public final class RuntimeConfig {
    public final String runtimeUrl;
    public final long timestamp;

    public RuntimeConfig(String runtimeUrl, long timestamp) {
        Intrinsics.checkNotNullParameter(runtimeUrl, "runtimeUrl");

        this.runtimeUrl = runtimeUrl;
        this.timestamp = timestamp;
    }
}
