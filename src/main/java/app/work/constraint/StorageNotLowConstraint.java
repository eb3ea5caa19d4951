/*
 * Applies to WorkSpecs that require storage that is not low and reports them constrained whenever
 * the shared storage-not-low tracker from ViewRegistry gives false.
 */
package app.work.constraint;

import android.content.Context;

import executor.TaskExecutor;

import spec.WorkSpec;

import view.StorageNotLowTracker;
import view.ViewRegistry;

public class StorageNotLowConstraint extends ConstraintController {

    public StorageNotLowConstraint(Context context, TaskExecutor taskExecutor) {
        super((StorageNotLowTracker) ViewRegistry.getInstance(context, taskExecutor).storageNotLowTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public boolean isConstrained(Object value) {
        // The tracker value must be a non-null Boolean; false returns true, meaning the work stays
        // blocked.
        return !(Boolean) value;
    }
}
