/*
 * Applies to WorkSpecs that require an unmetered network and judges them by the NetworkState from
 * the shared network tracker in ViewRegistry.
 */
package app.work.constraint;

import android.content.Context;
import android.os.Build;

import app.work2.NetworkState;

import executor.TaskExecutor;

import spec.WorkSpec;

import view.NetworkStateTracker;
import view.ViewRegistry;

import work.NetworkType;

public class NetworkUnmeteredConstraint extends ConstraintController {

    public NetworkUnmeteredConstraint(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) ViewRegistry.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        NetworkType type = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED counts here only on API 30 and later; on older versions such a
        // spec does not match this controller.
        return type == NetworkType.UNMETERED
                || Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState info = (NetworkState) value;
        // The work is blocked while disconnected or metered, e.g. a connected metered network
        // returns true and an unmetered connected one returns false.
        return (!info.connected || info.metered);
    }
}
