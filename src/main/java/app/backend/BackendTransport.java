package app.backend;

/**
 * A backend transport is an entity that is capable of sending
 * data to a backend.
 *
 */
public interface BackendTransport {

    /**
     * Implementations are looked up by name through TransportFactory.get.
     */
    l6.m_2 prepare(l6.m_2 info);

    /**
     * Sends the request to the backend.
     */
    BackendResponseBase send(BackendRequestBase request);
}
