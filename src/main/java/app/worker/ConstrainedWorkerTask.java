/*
 * Runnable that, while holding the lock on the worker's t field, calls the worker's i() if its u
 * flag is set, and otherwise passes the stored callback to v.l().
 */
package app.worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import h9.a_2;

public class ConstrainedWorkerTask implements Runnable {
   public final ConstraintTrackingWorker worker;
   public final a_2 callback;

   public ConstrainedWorkerTask(ConstraintTrackingWorker worker, a_2 callback) {
      this.worker = worker;
      this.callback = callback;
   }

   @Override
   public void run() {
      synchronized (worker.t) {
         if (worker.u) {
            worker.i();
         } else {
            worker.v.l(this.callback);
         }
      }
   }
}
