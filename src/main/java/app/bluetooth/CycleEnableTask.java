/*
 * Runnable that the power cycler posts one second after disabling the adapter; it turns the
 * owner's adapter back on when run.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;

import java.util.Objects;

import logging.LogMessageHolder;

public class CycleEnableTask implements Runnable {
    public final BluetoothPowerCycler owner;

    public CycleEnableTask(BluetoothPowerCycler bluetoothPowerCycler) {
        this.owner = bluetoothPowerCycler;
    }

    @Override
    public void run() {
        Objects.requireNonNull(LogMessageHolder.instance);
        // The adapter is read at run time, and a null adapter is skipped.
        BluetoothAdapter adapter = this.owner.adapter;
        if (adapter != null) {
            adapter.enable();
        }
    }
}
