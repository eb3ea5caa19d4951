/*
 * Keeps a registry of connection statuses keyed by a string, so each key resolves to one shared
 * instance. Registration goes through Companion.register, which reads and writes the map in
 * StatusRegistry. The static block runs when the class first loads and registers three statuses:
 * NO_CONNECTION, LOGGED_OFF and NONE. Loading the class therefore needs
 * AppContextHolder.applicationContext to be set beforehand, or it throws. NONE keeps the instance
 * the registry returns for its key.
 */
package app.connection.status;

import android.content.Context;
import android.util.Size;

import com.brabelia.testsdkapp.R;

import app.trigger2.ResourceStrings;

import kotlin.jvm.internal.DefaultConstructorMarker;

import colors.ColorUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

public class ConnectionStatus {
    public static final Companion Companion = new Companion(null);
    public static final ConnectionStatus NONE;
    public ConnectionStatus(String key, String message, int iconRes, int color, Integer tint, Size size, int defaultsMask) {
        this.key = key;
    }
    public final String key;
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /** Returns the status already registered under the same key, or registers this one. */
        public final ConnectionStatus register(ConnectionStatus connectionStatus) {
            Map<String, ConnectionStatus> registry = StatusRegistry.registry;
            String key = connectionStatus.key;
            // The first instance registered for a key wins. A later one with the same key is
            // dropped, and the earlier one is returned, so callers must use the return value
            // rather than the object they passed in.
            ConnectionStatus connectionStatus2 = (ConnectionStatus) ((LinkedHashMap) registry).get(key);
            if (connectionStatus2 != null) {
                return connectionStatus2;
            }
            registry.put(connectionStatus.key, connectionStatus);
            return connectionStatus;
        }
    }

    static {
        // Class loading fails with an uninitialized-property exception if this runs before the
        // application context is stored.
        Context context = AppContextHolder.applicationContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        // The NO_CONNECTION message text is read from string resources, so it follows the device
        // locale at load time.
        String stringResource = ResourceStrings.getStringResource(context, R.string.error_no_network_connection, "PlatformContext.applicat\u2026.resources.getString(res)");
        int n = ColorUtils.resolve(24);
        Context context2 = AppContextHolder.applicationContext;
        // The context is checked a second time because the tint below reads resources through it.
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        Companion companion = Companion;
        companion.register(new ConnectionStatus("NO_CONNECTION", stringResource, R.drawable.ic_signal_cellular_connected_no_internet_4_bar_black_24dp, n, Integer.valueOf(context2.getResources().getInteger(R.color.ds_baseTertiary)), null, 96));
        String string = "";
        companion.register(new ConnectionStatus("LOGGED_OFF", string, R.drawable.ic_cancel_black_24dp, ColorUtils.resolve(1), null, null, 112));
        // If "NONE" were already registered, NONE would hold that earlier instance, not the one
        // built here.
        NONE = companion.register(new ConnectionStatus("NONE", string, R.drawable.ic_arrow_back_black_24dp, ColorUtils.resolve(1), null, null, 112));
    }
}
