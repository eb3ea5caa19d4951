/*
 * Value type pairing an iterable of l6.m_2 events with a byte array of extras. Equality and
 * hashing depend on both fields, comparing the array by content rather than by identity.
 */
package app.backend;

import java.util.Arrays;

public final class BackendRequest extends BackendRequestBase {
    public final Iterable<l6.m_2> events;
    public final byte[] extras;

    private BackendRequest(Iterable<l6.m_2> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<l6.m_2> getEvents() {
        return this.events;
    }

    @Override
    public byte[] getExtras() {
        return this.extras;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        } else {
            if (o instanceof BackendRequestBase) {
                BackendRequestBase other = (BackendRequestBase)o;
                // Extras are compared with Arrays.equals, so two distinct arrays with the same
                // bytes count as equal. The field is read directly when the other object is a
                // BackendRequest, otherwise through its getter.
                if (!this.events.equals(other.getEvents()) || !Arrays.equals(this.extras, other instanceof BackendRequest ? ((BackendRequest)other).extras : other.getExtras())) {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the events hash with the content hash of extras using the multiplier 1000003,
        // covering the same fields as equals so that equal requests hash alike.
        return ((this.events.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.extras));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        StringBuilder target = builder;
        target.append("BackendRequest{events=");
        target.append(this.events);
        target.append(", extras=");
        // Arrays.toString prints the byte values, for example "[1, 2]", and prints "null" for a
        // null array.
        target.append(Arrays.toString(this.extras));
        target.append("}");
        String result = builder.toString();
        return result;
    }
}
