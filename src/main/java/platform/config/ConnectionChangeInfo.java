/*
 * Immutable value pairing whether a connection is up with whether that state changed; equality and
 * hashing use both flags.
 */
package platform.config;

public final class ConnectionChangeInfo {

    public final boolean connected;
    public final boolean changed;

    public ConnectionChangeInfo(boolean connected, boolean changed) {
        this.connected = connected;
        this.changed = changed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConnectionChangeInfo)) return false;

        ConnectionChangeInfo that = (ConnectionChangeInfo) o;

        if (this.connected != that.connected) return false;
        return this.changed == that.changed;

    }

    @Override
    public int hashCode() {
        // Each flag maps to 0 or 1, so the four combinations hash to 0, 1, 31 and 32 and never
        // collide.
        int result = connected ? 1 : 0;
        result = 31 * result + (changed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConnectionChangeInfo(connected=" + connected + ", changed=" + changed + ")";
    }
}
