/*
 * Handles the two delayed messages for ClientSupervisor, each carrying a ServiceKey as message.obj
 * and run under the same connections lock that bindService uses. Message 0 is the idle teardown.
 * If the key's entry has no clients, it unbinds through the BindingTracker when bound, marks the
 * state as 2, cancels that key's pending message 1 and removes the entry. Message 1 is a bind
 * timeout. If the entry is still in state 3, it logs the key with a stack trace and reports a
 * disconnect for it. Any other message code returns false, so the Handler treats it as unhandled.
 */
package app.gms;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Objects;

public final class SupervisorMessageCallback implements Handler.Callback {
    public final ClientSupervisor supervisor;

    public SupervisorMessageCallback(ClientSupervisor clientSupervisor) {
        this.supervisor = clientSupervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i == 0) {
            synchronized (this.supervisor.connections) {
                ServiceKey serviceKey = (ServiceKey) message.obj;
                ConnectionState connectionState = this.supervisor.connections.get(serviceKey);
                // An entry that regained a client before this message ran is kept; bindService
                // also removes this message when a client joins.
                if (connectionState != null && connectionState.clients.isEmpty()) {
                    if (connectionState.bound) {
                        // The pending timeout for this key is cancelled first, so it cannot fire
                        // against a binding that has already been released.
                        connectionState.supervisor.handler.removeMessages(1, connectionState.key);
                        ClientSupervisor clientSupervisor = connectionState.supervisor;
                        clientSupervisor.monitor.unbindService(clientSupervisor.context, connectionState);
                        connectionState.bound = false;
                        // State 2 is what bindService checks to decide that a new client must
                        // trigger a fresh bind.
                        connectionState.state = 2;
                    }
                    this.supervisor.connections.remove(serviceKey);
                }
            }
            return true;
        } else if (i != 1) {
            return false;
        } else {
            synchronized (this.supervisor.connections) {
                ServiceKey serviceKey2 = (ServiceKey) message.obj;
                ConnectionState connectionState2 = this.supervisor.connections.get(serviceKey2);
                // Only an entry still waiting in state 3 counts as timed out; entries that
                // connected or were removed in the meantime are left alone.
                if (connectionState2 != null && connectionState2.state == 3) {
                    String valueOf = String.valueOf(serviceKey2);
                    StringBuilder sb = new StringBuilder(valueOf.length() + 47);
                    sb.append("Timeout waiting for ServiceConnection callback ");
                    sb.append(valueOf);
                    // The exception is never thrown; it only attaches a stack trace to the log
                    // entry.
                    Exception exc = new Exception();
                    Log.e("GmsClientSupervisor", sb.toString(), exc);
                    ComponentName componentName = connectionState2.componentName;
                    if (componentName == null) {
                        Objects.requireNonNull(serviceKey2);
                        componentName = null;
                    }
                    // With no known component, a ComponentName built from the key's package and
                    // the class name "unknown" is reported instead.
                    if (componentName == null) {
                        String str = serviceKey2.packageName;
                        Objects.requireNonNull(str, "null reference");
                        componentName = new ComponentName(str, "unknown");
                    }
                    connectionState2.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
    }
}
