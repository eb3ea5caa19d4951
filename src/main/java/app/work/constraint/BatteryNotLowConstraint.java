/*
 * Applies to WorkSpecs that require a battery that is not low and reports them constrained
 * whenever the shared battery-not-low tracker from ViewRegistry gives false.
 */
package app.work.constraint;

import android.content.Context;

import executor.TaskExecutor;

import spec.WorkSpec;

import view.BatteryNotLowTracker;
import view.ViewRegistry;

public class BatteryNotLowConstraint extends ConstraintController {

    public BatteryNotLowConstraint(Context context, TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) ViewRegistry.getInstance(context, taskExecutor).batteryNotLowTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public boolean isConstrained(Object value) {
        // The tracker value must be a non-null Boolean; false returns true, meaning the work stays
        // blocked.
        return !(Boolean) value;
    }
}
