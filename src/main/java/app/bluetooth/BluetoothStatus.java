/*
 * Holds a set of names, an enabled flag and a last change time in public fields that callers read
 * and write directly.
 */
package app.bluetooth;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Set;

public class BluetoothStatus  {
    public Set<String> names;
    public boolean enabled;
    public long lastChangeTime;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void startUnchecked() {
        throw null;
    }

    public final void start() {
        throw null;
    }
}
