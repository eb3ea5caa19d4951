/*
 * Holds the shared LinkedHashMap from event key, such as "NETWORK_CHANGED_", to the handler lists
 * that MessageEvent.dispatch reads. The instance field is set to null.
 */
package app.messaging2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers registered for each event key
 */
public final class Subscribers {

    public final static Subscribers instance;
    public final static Map<String, List<Function1<Object, Unit>>> handlers;

    static {
        handlers = new LinkedHashMap<String, List<Function1<Object, Unit>>>();
        instance = null;
    }
}
