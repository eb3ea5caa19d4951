/*
 * Process-wide map from event name to its MessageEvent, which keeps insertion order.
 */
package app.messaging2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventRegistry {
    public static final Map<String, MessageEvent> events = (Map)(new LinkedHashMap());
}
