package logclient;

import app.logging.EventLogger;
import app.storage2.EventLogDatabase;

import logapi.EventLogApi;

/**
 * The event-log service over the app's logger and the "eventlog" store.
 */
public final class EventLogClient implements EventLogApi {
    public final EventLogger logger;
    public final EventLogDatabase store;
    public final int limit;

    public EventLogClient(EventLogger logger, EventLogDatabase store, int limit) {
        this.logger = logger;
        this.store = store;
        this.limit = limit;
    }
}
