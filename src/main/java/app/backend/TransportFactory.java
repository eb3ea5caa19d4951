package app.backend;

/**
 * Looks up a {@link BackendTransport} by name.
 */
public interface TransportFactory {

    /**
     * Returns a backend matching the name.
     */
    BackendTransport get(String backendName);
}
