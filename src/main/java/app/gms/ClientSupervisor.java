/*
 * Shares service bindings among clients, keeping one ConnectionState per ServiceKey in the
 * connections map. The first bindService call for a key creates the state, adds the caller as a
 * client and binds. Later calls add further clients to the same state and cancel any pending
 * message 0 for that key. SupervisorMessageCallback uses that message to unbind and drop entries
 * that have no clients left. All access to the map is synchronized on the map itself, and the
 * callback uses the same lock.
 */
package app.gms;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import handlers.CallbackHandler;

import tracking.BindingTracker;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ClientSupervisor extends SurveyState {
    public final HashMap<ServiceKey, ConnectionState> connections = new HashMap<>();
    public final Context context;
    public final long unbindDelayMs;
    public volatile Handler handler;
    public final BindingTracker monitor;
    public final long maxBindWaitMs = 300000;

    public ClientSupervisor(Context context, Looper looper) {
        SupervisorMessageCallback callback = new SupervisorMessageCallback(this);
        // Only the application context is kept, not the Context passed in.
        this.context = context.getApplicationContext();
        this.handler = new CallbackHandler(looper, callback);
        this.monitor = BindingTracker.getInstance();
        this.unbindDelayMs = 5000;
    }

    @Override
    public final boolean bindService(ServiceKey serviceKey, ServiceConnection serviceConnection, String str, Executor executor) {
        boolean z;
        synchronized (this.connections) {
            ConnectionState connectionState = this.connections.get(serviceKey);
            if (connectionState == null) {
                connectionState = new ConnectionState(this, serviceKey);
                connectionState.clients.put(serviceConnection, serviceConnection);
                connectionState.bind(str, executor);
                this.connections.put(serviceKey, connectionState);
            } else {
                // A new client arriving cancels any queued message 0 for this key, so the
                // idle-unbind step in SupervisorMessageCallback does not tear the binding down.
                this.handler.removeMessages(0, serviceKey);
                if (!connectionState.clients.containsKey(serviceConnection)) {
                    connectionState.clients.put(serviceConnection, serviceConnection);
                    int i = connectionState.state;
                    // State 1 means a binder is already there, so the new client gets
                    // onServiceConnected at once. State 2 is the value the callback sets after
                    // unbinding, so a fresh bind is started. In any other state the client just
                    // waits in the map for the callback.
                    if (i == 1) {
                        serviceConnection.onServiceConnected(connectionState.componentName, connectionState.binder);
                    } else if (i == 2) {
                        connectionState.bind(str, executor);
                    }
                } else {
                    // Registering the same ServiceConnection twice for one key is rejected with an
                    // IllegalStateException instead of being ignored.
                    String valueOf = serviceKey.toString();
                    StringBuilder sb = new StringBuilder(valueOf.length() + 81);
                    sb.append("Trying to bind a GmsServiceConnection that was already connected before.  config=");
                    sb.append(valueOf);
                    throw new IllegalStateException(sb.toString());
                }
            }
            // The return value is the entry's bound flag as it stands after this call, read while
            // the lock is still held.
            z = connectionState.bound;
        }
        return z;
    }
}
