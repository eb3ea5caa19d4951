/*
 * Applies to WorkSpecs that require a METERED network and judges them by the NetworkState from the
 * shared network tracker in ViewRegistry.
 */
package app.work.constraint;

import android.content.Context;
import android.os.Build;

import app.work2.NetworkState;

import executor.TaskExecutor;

import spec.WorkSpec;

import view.NetworkStateTracker;
import view.ViewRegistry;

import work.Log2;
import work.NetworkType;

public class NetworkMeteredConstraint extends ConstraintController {

    public static final String TAG = Log2.tag("NetworkMeteredCtrlr");

    public NetworkMeteredConstraint(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) ViewRegistry.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState info = (NetworkState) value;
        // Below API 26 the metered flag is ignored and a message is logged on each evaluation, so
        // any connected network satisfies the constraint; from 26 the network must be both
        // connected and metered.
        if (Build.VERSION.SDK_INT < 26) {
            Log2.get().log(TAG,
                    "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !info.connected;
        } else {
            return (!info.connected || !info.metered);
        }
    }
}
