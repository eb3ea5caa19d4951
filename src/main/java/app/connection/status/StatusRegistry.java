/*
 * Holds the shared map that ConnectionStatus registration reads and fills.
 */
package app.connection.status;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatusRegistry {
    public static final Map<String, ConnectionStatus> registry = new LinkedHashMap<>();
}
