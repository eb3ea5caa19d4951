// Stand-in for datatransport's BackendResponse base (not served): status and wait before the next request.
package app.backend;

public abstract class BackendResponseBase {
    public abstract int getStatus();

    public abstract long getNextRequestWaitMillis();
}
