/*
 * Connectivity state and its type, compared field by field; unlike ConnectionChangeInfo, both
 * fields are public and writable.
 */
package platform.config;

import com.fenlanor.platform.generated.core.ConnectionType;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionInfo {
    public boolean connected;
    public ConnectionType connectionType;

    public ConnectionInfo(boolean connected, ConnectionType connectionType) {
        // The non-null check at construction is what lets hashCode call connectionType.hashCode
        // with no null test.
        Intrinsics.checkNotNullParameter(connectionType, "connectionType");
        this.connected = connected;
        this.connectionType = connectionType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConnectionInfo)) {
            return false;
        } else {
            ConnectionInfo that = (ConnectionInfo) other;
            if (this.connected != that.connected) {
                return false;
            } else {
                // Types are compared by reference, so two infos are equal only when they hold the
                // same ConnectionType instance.
                return this.connectionType == that.connectionType;
            }
        }
    }

    @Override
    public int hashCode() {
        int connectedHash = this.connected ? 1 : 0;
        // Both fields feed the hash, so changing either after the object is stored in a hash-based
        // collection changes its hash.
        return connectedHash * 31 + this.connectionType.hashCode();
    }

    @Override
    public String toString() {
        return "ConnectionInfo(isConnected=" + this.connected + ", connectionType=" + this.connectionType + ")";
    }
}
