/*
 * Tracks whether the device has a network and which kind, using the default-network callback. The
 * constructor reads the state once and then registers itself, so connectionInfo is set before any
 * callback arrives. Each callback replaces connectionInfo, and only a change in the connected flag
 * dispatches networkChanged.
 */
package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.fenlanor.platform.generated.core.ConnectionType;

import app.messaging2.MessageEvent;
import platform.config.ConnectionChangeInfo;
import platform.config.ConnectionInfo;

/**
 * Network monitor: keeps the current connection state and posts MessageEvent.networkChanged when
 * the network comes or goes.
 */
public final class DataService extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager connectivityManager;
    public ConnectionInfo connectionInfo;

    public DataService(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectionInfo = read();
        connectivityManager.registerDefaultNetworkCallback(this);
    }

    private ConnectionInfo read() {
        NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // With no capabilities, the device counts as disconnected.
        if (caps == null) {
            return new ConnectionInfo(false, ConnectionType.NONE);
        }
        // Wi-Fi is checked first, so a network with both transports counts as WIFI, and any other
        // transport counts as OTHER.
        ConnectionType type = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? ConnectionType.WIFI
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? ConnectionType.CELLULAR : ConnectionType.OTHER;
        return new ConnectionInfo(true, type);
    }

    private void update(ConnectionInfo info) {
        // A change of type alone, such as WIFI to CELLULAR while connected, updates the state
        // without dispatching.
        boolean changed = info.connected != connectionInfo.connected;
        connectionInfo = info;
        if (changed) {
            MessageEvent.networkChanged.dispatch(new ConnectionChangeInfo(info.connected, true));
        }
    }

    @Override
    public void onAvailable(Network network) {
        update(read());
    }

    @Override
    public void onLost(Network network) {
        // A lost network is recorded as disconnected directly, without reading the capabilities
        // again.
        update(new ConnectionInfo(false, ConnectionType.NONE));
    }
}
