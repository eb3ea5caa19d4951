/*
 * Provider that builds a scheduler configuration mapping each priority to a delay, a flex window
 * and, for VERY_LOW, required device flags. DEFAULT gets a 30-second delay, HIGHEST 1 second and
 * VERY_LOW one day plus unmetered-network and device-idle flags, and all three share a one-day
 * flex. The clock is taken from the injected provider on each get call. The map must cover every
 * Priority constant, or construction throws.
 */
package transport.runtime;

import core.SchedulerConfig;
import core.SchedulerConfigAutoValue;
import core.SchedulerConfigImpl;

import di.Provider;

import time.Clock;

import transport.Priority;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class SchedulerConfigFactory implements Provider {
   public final Provider<Clock> clock;

   @Override
   public Object get() {
      Clock clock = this.clock.get();
      HashMap<Priority, SchedulerConfig.ConfigValue> map = new HashMap<>();
      // delays and flex windows are given in milliseconds
      Priority defaultPriority = Priority.DEFAULT;
      SchedulerConfig.ConfigValue.Builder defaultBuilder = SchedulerConfig.ConfigValue.builder();
      defaultBuilder.setDelay(30000L);
      defaultBuilder.setFlex(86400000L);
      map.put(defaultPriority, defaultBuilder.build());
      Priority highestPriority = Priority.HIGHEST;
      SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
      highestBuilder.setDelay(1000L);
      highestBuilder.setFlex(86400000L);
      map.put(highestPriority, highestBuilder.build());
      Priority veryLowPriority = Priority.VERY_LOW;
      SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
      veryLowBuilder.setDelay(86400000L);
      veryLowBuilder.setFlex(86400000L);
      SchedulerConfig.Flag[] flagValues = {SchedulerConfig.Flag.NETWORK_UNMETERED, SchedulerConfig.Flag.DEVICE_IDLE};
      // Wrapping the copied set as unmodifiable keeps the flags fixed once the value is built.
      Set flags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flagValues)));
      // The cast to the concrete builder lets the flags field be assigned directly before build.
      SchedulerConfigAutoValue.Builder veryLowValueBuilder = (SchedulerConfigAutoValue.Builder)veryLowBuilder;
      Objects.requireNonNull(flags, "Null flags");
      veryLowValueBuilder.flags = flags;
      map.put(veryLowPriority, veryLowValueBuilder.build());
      // A null clock from the provider fails here with NullPointerException, before the coverage
      // check runs.
      Objects.requireNonNull(clock, "missing required property: clock");
      // The check counts distinct keys, and three priorities are configured above; if Priority had
      // four constants, 3 < 4 would throw.
      if(map.keySet().size() < Priority.values().length) {
         throw new IllegalStateException("Not all priorities have been configured");
      }

      new HashMap<>();
      return new SchedulerConfigImpl(clock, map);
   }

   public SchedulerConfigFactory(Provider<Clock> clock) {
      this.clock = clock;
   }
}
