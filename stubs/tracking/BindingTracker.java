// Stand-in for Play-services' ConnectionTracker (not on the class path): binds and unbinds services for the supervisor.
package tracking;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public final class BindingTracker {
    private static final BindingTracker INSTANCE = new BindingTracker();

    public static BindingTracker getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, Intent intent, ServiceConnection connection) {
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }
}
