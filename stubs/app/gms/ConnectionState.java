// Stand-in for Play-services' per-key service connection of the client supervisor (not on the class path).
package app.gms;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ConnectionState implements ServiceConnection {
    public final Map<ServiceConnection, ServiceConnection> clients = new HashMap<>();
    public final ClientSupervisor supervisor;
    public final ServiceKey key;
    /** 1 connected, 2 disconnected, 3 binding. */
    public int state = 2;
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;

    public ConnectionState(ClientSupervisor supervisor, ServiceKey key) {
        this.supervisor = supervisor;
        this.key = key;
    }

    public void bind(String name, Executor executor) {
        state = 3;
        Intent intent = new Intent(key.action).setPackage(key.packageName);
        bound = supervisor.monitor.bindService(supervisor.context, intent, this);
        // A failed bind only resets the state here; the Play-services supervisor also unbinds this
        // connection then, and after a successful bind it posts a timeout message.
        if (!bound) {
            state = 2;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
        componentName = name;
        state = 1;
        for (ServiceConnection client : clients.values()) {
            client.onServiceConnected(name, service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
        componentName = name;
        state = 2;
        for (ServiceConnection client : clients.values()) {
            client.onServiceDisconnected(name);
        }
    }
}
