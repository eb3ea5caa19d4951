/*
 * Applies to WorkSpecs that require charging and reports them constrained whenever the shared
 * battery-charging tracker from ViewRegistry gives false.
 */
package app.work.constraint;

import android.content.Context;

import executor.TaskExecutor;

import spec.WorkSpec;

import view.BatteryChargingTracker;
import view.ViewRegistry;

public class BatteryChargingConstraint extends ConstraintController {

    public BatteryChargingConstraint(Context context, TaskExecutor taskExecutor) {
        super((BatteryChargingTracker) ViewRegistry.getInstance(context, taskExecutor).batteryChargingTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public boolean isConstrained(Object value) {
        // The tracker value must be a non-null Boolean; false returns true, meaning the work stays
        // blocked.
        return !(Boolean) value;
    }
}
