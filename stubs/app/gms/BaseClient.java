// Stand-in for Play-services' BaseGmsClient callback types (not on the class path).
package app.gms;

public class BaseClient {
    public interface ConnectCallbacks {
    }

    public interface RemoteServiceCallbacks {
    }
}
