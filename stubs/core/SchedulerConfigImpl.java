// Stand-in for datatransport's AutoValue_SchedulerConfig (not served): the clock and the per-priority values.
package core;

import java.util.Map;

import time.Clock;
import transport.Priority;

public final class SchedulerConfigImpl extends SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, ConfigValue> values;

    public SchedulerConfigImpl(Clock clock, Map<Priority, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }
}
