/*
 * Provider that assembles a TransportRuntime from a context, a synchronization guard and a
 * scheduler configuration, each pulled from its own provider on every get call. All four injected
 * providers are invoked in field order, so the clock provider runs even though its result goes
 * unused.
 */
package transport.runtime;

import android.content.Context;

import core.SchedulerConfig;
import core.TransportRuntime;

import di.Provider;

import sync.SynchronizationGuard;

import time.Clock;

public final class TransportRuntimeFactory implements Provider {
   public final Provider<Context> contextProvider;
   public final Provider<SynchronizationGuard> storeProvider;
   public final Provider<SchedulerConfig> configProvider;
   public final Provider<Clock> clockProvider;

   public TransportRuntimeFactory(Provider<Context> contextProvider, Provider<SynchronizationGuard> storeProvider, Provider<SchedulerConfig> configProvider, Provider<Clock> clockProvider) {
      this.contextProvider = contextProvider;
      this.storeProvider = storeProvider;
      this.configProvider = configProvider;
      this.clockProvider = clockProvider;
   }

   @Override
   public Object get() {
      // Nothing is cached here: each get call builds a new TransportRuntime from whatever the
      // providers return at that moment.
      Context context = this.contextProvider.get();
      SynchronizationGuard store = this.storeProvider.get();
      SchedulerConfig config = this.configProvider.get();
      // the clock is still obtained, though the runtime does not take it
      Clock clock = this.clockProvider.get();
      return new TransportRuntime(context, store, config);
   }
}
