/*
 * Scheduler that hands each event to an executor instead of processing it on the caller's thread.
 * It holds the event store, synchronizer, guard and sender, and the queued ErrorReportRunnable
 * receives this scheduler so it can reach them. The logger is named after MetricsEncoder's class
 * rather than this one.
 */
package transport.runtime;

import app.backend.TransportFactory;

import core.Uploader;

import metrics.encoding.JobInfo;
import metrics.MetricsEncoder;
import metrics.encoding.TransportContext;

import app.overlay.ErrorReportRunnable;

import send.EventSender;

import sync.SynchronizationGuard;

import transport.EncodedEvent;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements Scheduler {
   public static final Logger logger = Logger.getLogger(MetricsEncoder.class.getName());
   public final Executor executor;
   public final TransportFactory eventStore;
   public final Uploader synchronizer;
   public final SynchronizationGuard workGuard;
   public final EventSender uploader;

   public DefaultScheduler(Executor executor, TransportFactory eventStore, Uploader synchronizer, SynchronizationGuard workGuard, EventSender uploader) {
      this.executor = executor;
      this.eventStore = eventStore;
      this.synchronizer = synchronizer;
      this.workGuard = workGuard;
      this.uploader = uploader;
   }

   /**
    * Returns as soon as the runnable is queued; when and on which thread it runs depends on the
    * executor passed in.
    */
   @Override
   public void schedule(TransportContext transportContext, JobInfo eventCallback, EncodedEvent encodedEvent) {
      this.executor.execute(new ErrorReportRunnable(this, transportContext, encodedEvent, eventCallback, 1));
   }
}
