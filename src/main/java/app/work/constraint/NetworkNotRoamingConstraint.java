/*
 * Applies to WorkSpecs that require a NOT_ROAMING network and judges them by the NetworkState from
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

import work.Log2;
import work.NetworkType;

public class NetworkNotRoamingConstraint extends ConstraintController {

    public static final String TAG = Log2.tag("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingConstraint(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) ViewRegistry.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState info = (NetworkState) value;
        // Below API 24 roaming is ignored and a message is logged on each evaluation, so any
        // connected network satisfies the constraint; from 24 a roaming connection blocks work
        // just like no connection.
        if (Build.VERSION.SDK_INT < 24) {
            Log2.get().log(TAG,
                    "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !info.connected;
        } else {
            return (!info.connected || !info.notRoaming);
        }
    }
}
