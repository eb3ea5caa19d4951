package app.messaging2;

import fc.l_2;
import vb.j_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers registered for each event key
 */
public final class Subscribers {

    public final static Subscribers instance;
    /**
     * Keyed by MessageEvent.keyFor results, e.g. "NETWORK_CHANGED_" for dispatch.
     */
    public final static Map<String, List<l_2<Object, j_2>>> handlers;

    static {
        handlers = new LinkedHashMap<String, List<l_2<Object, j_2>>>();
        instance = null;
    }
}
