/*
 * I/O exception whose message gets a prefix, so "timeout" becomes "Connection not available:
 * timeout"; a null message is rejected.
 */
package app.errors;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionUnavailableException extends IOException {
    public ConnectionUnavailableException(String message) {
        super(describe(message));
    }

    private static String describe(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return "Connection not available: " + message;
    }
}
