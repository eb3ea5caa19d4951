/*
 * Builds seven constraint controllers on the application context and guards all access to them
 * with a single lock. replaceWorkSpecs detaches this tracker from the controllers, hands every
 * controller the new work specs, then reattaches itself as listener. isConstrained returns true
 * only when no controller matches the id. reset clears each controller's tracked ids and
 * unregisters it from its tracker.
 */
package app.work2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.work.constraint.BatteryChargingConstraint;
import app.work.constraint.BatteryNotLowConstraint;
import app.work.constraint.ConstraintController;
import app.work.constraint.NetworkConnectedConstraint;
import app.work.constraint.NetworkMeteredConstraint;
import app.work.constraint.NetworkNotRoamingConstraint;
import app.work.constraint.NetworkUnmeteredConstraint;
import app.work.constraint.StorageNotLowConstraint;

import executor.TaskExecutor;

import logging.Log2;

import model.WorkSpec;

/**
 * Tracks the constraints of work specs through a set of {@link ConstraintController}s.
 */
public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
  public static final String TAG = Log2.tagWithPrefix("WorkConstraintsTracker");

  public final @Nullable WorkConstraintsListener listener;
  public final ConstraintController<?>[] constraintControllers;
  public final Object lock;

  public WorkConstraintsTracker(
      @NonNull Context context,
      @NonNull TaskExecutor taskExecutor,
      @Nullable WorkConstraintsListener listener) {

    Context appContext = context.getApplicationContext();
    this.listener = listener;
    // The array order is the order in which isConstrained checks the controllers, so the log names
    // the first match in this order.
    this.constraintControllers =
        new ConstraintController<?>[] {
          new BatteryNotLowConstraint(appContext, taskExecutor), //0
          new BatteryChargingConstraint(appContext, taskExecutor), //1
          new StorageNotLowConstraint(appContext, taskExecutor), //2
          new NetworkConnectedConstraint(appContext, taskExecutor), //3
          new NetworkUnmeteredConstraint(appContext, taskExecutor), //4
          new NetworkNotRoamingConstraint(appContext, taskExecutor), //5
          new NetworkMeteredConstraint(appContext, taskExecutor), //6

        };
    // One lock is shared by isConstrained, replaceWorkSpecs and reset, so none of them can
    // interleave with another.
    this.lock = new Object();
  }

  // Returns false as soon as any controller constrains the work spec.
  public boolean isConstrained(@NonNull String workSpecId) {
    synchronized (lock) {
      for (ConstraintController constraintController : constraintControllers) {
        Object currentValue = constraintController.currentValue;
        // A controller with a null current value is skipped, so it counts as not constraining.
        if (currentValue != null && constraintController.isConstrained(currentValue)
            && constraintController.matchingWorkSpecIds.contains(workSpecId)) {
          Log2.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, constraintController.getClass().getSimpleName()));
          return false;
        }
      }
      return true;
    }
  }

  public void replaceWorkSpecs(@NonNull Iterable<WorkSpec> workSpecs) {
    synchronized (lock) {
      // Detach the listener while the work specs are replaced.
      for (ConstraintController constraintController : constraintControllers) {
        // Only controllers that had a listener get an updateCallback call with null and their
        // current value.
        if (constraintController.listener != null) {
          constraintController.listener = null;
          constraintController.updateCallback(null, constraintController.currentValue);
        }
      }

      for (ConstraintController<?> constraintController : constraintControllers) {
        // The same Iterable is handed to all seven controllers, so it must be iterable more than
        // once; a one-shot Iterable would reach only the first controller.
        constraintController.replace(workSpecs);
      }

      for (ConstraintController constraintController : constraintControllers) {
        // Reattaching calls updateCallback with this tracker and the controller's current value.
        if (constraintController.listener != this) {
          constraintController.listener = this;
          constraintController.updateCallback(this, constraintController.currentValue);
        }
      }
    }
  }

  public void reset() {
    synchronized (lock) {
      for (ConstraintController constraintController : constraintControllers) {
        // Controllers with no tracked ids are skipped and stay registered with their tracker; the
        // others are cleared first and then unregistered.
        if (!constraintController.matchingWorkSpecIds.isEmpty()) {
          constraintController.matchingWorkSpecIds.clear();
          constraintController.tracker.removeListener(constraintController);
        }
      }
    }
  }
}
