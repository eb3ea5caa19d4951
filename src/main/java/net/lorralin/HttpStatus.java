/*
 * Maps a fixed set of HTTP status codes to enum constants, with UNKNOWN carrying -1 for codes
 * outside that set.
 */
package net.lorralin;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public enum HttpStatus {
    OK(200),
    NOT_MODIFIED(304),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    SERVER_ERROR(500),
    SERVICE_UNAVAILABLE(503),
    UNKNOWN(-1);

    public static final HttpStatus.Companion Companion = new HttpStatus.Companion(null);
    public final int code;

    HttpStatus(int code) {
        this.code = code;
    }

    /**
     * Filled in declaration order; a code with no constant gives null from get. For 8 constants
     * mapCapacity returns less than 16, so the map starts at 16.
     */
    public static final Map<Integer, HttpStatus> byCode;
    static {
        HttpStatus[] statuses = values();
        int capacity = MapsKt.mapCapacity(statuses.length);

        Map<Integer, HttpStatus> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (HttpStatus status : statuses) {
            map.put(status.code, status);
        }

        byCode = map;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
