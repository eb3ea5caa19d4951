// Stand-in for datatransport's SchedulerConfig (not served): per-priority delay, flex and flags.
package core;

import java.util.Set;

public abstract class SchedulerConfig {
    public enum Flag { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }

    public abstract static class ConfigValue {
        public abstract long getDelta();

        public abstract long getMaxAllowedDelay();

        public abstract Set<Flag> getFlags();

        public static Builder builder() {
            return new SchedulerConfigAutoValue.Builder();
        }

        /**
         * Has no setFlags, unlike datatransport's builder, so flags stay empty.
         */
        public abstract static class Builder {
            public abstract Builder setDelay(long delta);

            public abstract Builder setFlex(long maxAllowedDelay);

            public abstract ConfigValue build();
        }
    }
}
