// Stand-in for datatransport's AutoValue_SchedulerConfig_ConfigValue (not served).
package core;

import java.util.Collections;
import java.util.Set;

public final class SchedulerConfigAutoValue extends SchedulerConfig.ConfigValue {
    private final long delta;
    private final long maxAllowedDelay;
    private final Set<SchedulerConfig.Flag> flags;

    SchedulerConfigAutoValue(long delta, long maxAllowedDelay, Set<SchedulerConfig.Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override public long getDelta() { return delta; }

    @Override public long getMaxAllowedDelay() { return maxAllowedDelay; }

    @Override public Set<SchedulerConfig.Flag> getFlags() { return flags; }

    public static final class Builder extends SchedulerConfig.ConfigValue.Builder {
        public long delta;
        public long maxAllowedDelay;
        public Set flags = Collections.emptySet();

        @Override public Builder setDelay(long delta) { this.delta = delta; return this; }

        @Override public Builder setFlex(long maxAllowedDelay) { this.maxAllowedDelay = maxAllowedDelay; return this; }

        /**
         * Unset delay or flex builds as 0 here; the AutoValue builder in datatransport throws
         * IllegalStateException for a missing property.
         */
        @Override public SchedulerConfig.ConfigValue build() { return new SchedulerConfigAutoValue(delta, maxAllowedDelay, flags); }
    }
}
