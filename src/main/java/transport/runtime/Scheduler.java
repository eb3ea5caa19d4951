/*
 * Single-method contract for scheduling an encoded event together with its transport context and
 * job information.
 */
package transport.runtime;

import metrics.encoding.JobInfo;
import metrics.encoding.TransportContext;

import transport.EncodedEvent;

public interface Scheduler {
   void schedule(TransportContext _this, JobInfo event, EncodedEvent count);
}
