// Stand-in for datatransport's BackendRequest base (not served): events and extras handed to a backend.
package app.backend;

public abstract class BackendRequestBase {
    public abstract Iterable<l6.m_2> getEvents();

    public abstract byte[] getExtras();
}
