// Stand-in for Play-services' GoogleApiClient callback types (not on the class path).
package app.gapi;

public class ApiConnection {
    public interface ConnectedCallbacks extends d7.ConnectionCallbacks {
    }

    public interface FailureListener extends connection.ConnectionFailedListener {
    }
}
