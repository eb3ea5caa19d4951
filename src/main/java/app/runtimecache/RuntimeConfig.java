package app.runtimecache;

import r7.j4_2;

/**
 * Immutable pair of a runtime URL and a timestamp stored as a long.
 */
public final class RuntimeConfig {
    public final String runtimeUrl;
    public final long timestamp;

    public RuntimeConfig(String runtimeUrl, long timestamp) {
        j4_2.f(runtimeUrl, "runtimeUrl");

        this.runtimeUrl = runtimeUrl;
        this.timestamp = timestamp;
    }
}
