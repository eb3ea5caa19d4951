package app.runtimecache;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Allows each key at most once within the throttle interval
 */
public final class ThrottleGate {
    public int minIntervalMs;
    public final Map<String, Long> lastSeenTimes;

    public ThrottleGate(int minIntervalMs) {
        this.minIntervalMs = minIntervalMs;
        lastSeenTimes = new LinkedHashMap<>();
    }

    /**
     * A refused call does not refresh the stored time, so the window runs from the last allowed
     * call. With 1000 ms, calls at 0, 600 and 1000 give true, false and true.
     */
    public final boolean allow(String key) {
        Intrinsics.checkNotNullParameter(key, "key");

        long currentTime = System.currentTimeMillis();
        Long lastSeenTime = lastSeenTimes.get(key);

        if (lastSeenTime != null && currentTime - lastSeenTime < minIntervalMs) {
            return false;
        }

        lastSeenTimes.put(key, currentTime);
        return true;
    }
}
