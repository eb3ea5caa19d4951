/*
 * Recovers Bluetooth from certain scan and advertising failures by turning the adapter off and,
 * one second later, back on. initAdapter must run first, because it stores the adapter and
 * registers a non-exported receiver for the onScanFailed and onStartFailed broadcasts. On scan
 * error code 2 or advertising error code 4, the receiver calls cycle. cycle allows at most one
 * power cycle per minute, disables the adapter and posts a CycleEnableTask on the main-thread
 * handler to turn it back on. The shared instance from getInstance holds both the adapter and the
 * last cycle time.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import logging.LogMessageHolder;
import logging.LogMessages;

/**
 *
 *  @description Toggles bluetooth power if scan or advertising failures are observed.
 */
public class BluetoothPowerCycler {
    /**
     * 1 * 60 * 1000 gives 60,000 ms, so two accepted cycles are at least one minute apart.
     */
    private static final long RATE_LIMIT = 1 * 60 * 1000;  // Min interval between power cycles
    public static BluetoothPowerCycler instance;
    public BluetoothAdapter adapter;
    /**
     * Wall-clock milliseconds of the last accepted cycle; starting at 0 lets the first call
     * through.
     */
    public long lastCycleTime;
    /**
     * Bound to the main looper, so the delayed re-enable task runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Boolean scanFailed = null;
    public Boolean startFailed = null;
    private final BroadcastReceiver failureReceiver;

    public BluetoothPowerCycler() {
        this.lastCycleTime = 0;
        this.adapter = null;

        this.failureReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Objects.requireNonNull(LogMessageHolder.instance);
                String action = intent.getAction();
                if (action != null) {
                    if (action.equalsIgnoreCase("onScanFailed")) {
                        // A missing errorCode reads as -1 and is ignored, so only code 2 starts a
                        // cycle.
                        if (intent.getIntExtra("errorCode", -1) == 2) {
                            logError("scan failed", "Power cycling bluetooth");
                            Objects.requireNonNull(LogMessageHolder.instance);
                            if (!cycle()) {
                                logError("scan failed", "Cannot power cycle bluetooth again");
                            }
                        }
                    } else if (action.equalsIgnoreCase("onStartFailed")) {
                        // Only advertising error code 4 starts a cycle; any other code is ignored.
                        if (intent.getIntExtra("errorCode", -1) == 4) {
                            logError("advertising failed", "Expected failure.  Power cycling.");
                            if (!cycle()) {
                                logError("advertising failed", "Cannot power cycle bluetooth again");
                            }
                        }
                    } else {
                        Objects.requireNonNull(LogMessageHolder.instance);
                    }
                }
            }
        };
    }

    /**
     * Creates the instance on first use; later calls return the same object, so adapter and
     * throttle state are shared.
     */
    public static BluetoothPowerCycler getInstance() {
        if (instance == null) {
            instance = new BluetoothPowerCycler();
        }
        return instance;
    }

    public final boolean cycle() {
        long now = System.currentTimeMillis();
        // For example, a last cycle at 1,000,000 ms and a call at 1,030,000 ms give 30,000 <
        // 60,000, so the call is refused with false.
        if ((now - this.lastCycleTime) < RATE_LIMIT) {
            Objects.requireNonNull(LogMessageHolder.instance);
            return false;
        }
        // The time is stored before the adapter is checked, so a call with no adapter still
        // returns true and blocks further cycles for a minute.
        this.lastCycleTime = System.currentTimeMillis();
        Objects.requireNonNull(LogMessageHolder.instance);
        Objects.requireNonNull(LogMessageHolder.instance);
        Objects.requireNonNull(LogMessageHolder.instance);
        BluetoothAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.disable();
            // CycleEnableTask reads the owner's adapter again when it runs 1000 ms later.
            this.handler.postDelayed(new CycleEnableTask(this), 1000L);
        } else {
            Log.w("b", ((LogMessages) LogMessageHolder.instance).format("Cannot cycle bluetooth.  Manager is null.", new Object[0]));
        }
        return true;
    }

    public final void logError(String where, String msg) {
        // Joins location and message with ": ", formats the result through the shared LogMessages
        // instance with no arguments, and logs it at error level.
        Log.e("b", ((LogMessages) LogMessageHolder.instance).format(where + ": " + msg, new Object[0]));
    }

    /**
     * Fetches the adapter only while none is stored, so later calls keep the first one, and then
     * listens for the app's scan and advertising failure broadcasts. It throws
     * NullPointerException when no BluetoothManager is available.
     */
    public final void initAdapter(Context ctx) {
        if (adapter == null) {
            BluetoothManager manager =
                    ((BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE));
            Objects.requireNonNull(manager, "Cannot get BluetoothManager");
            this.adapter = manager.getAdapter();
            IntentFilter filter = new IntentFilter("onScanFailed");
            filter.addAction("onStartFailed");
            ContextCompat.registerReceiver(ctx.getApplicationContext(), failureReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }
}
