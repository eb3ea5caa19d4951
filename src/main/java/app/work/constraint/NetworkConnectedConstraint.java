/*
 * Applies to WorkSpecs whose required network type is CONNECTED and judges them by the
 * NetworkState from the shared network tracker in ViewRegistry.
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

public class NetworkConnectedConstraint extends ConstraintController {

    public NetworkConnectedConstraint(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) ViewRegistry.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState info = (NetworkState) value;
        // From API 26 a connected network must also be validated, so a connected but unvalidated
        // network still blocks the work; below 26 only the connected flag counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return (!info.connected || !info.validated);
        }
        return !info.connected;
    }
}
