package logapi;

/**
 * The app's event-log service, registered in IntBaseSingleton at start.
 */
public interface EventLogApi {
}
