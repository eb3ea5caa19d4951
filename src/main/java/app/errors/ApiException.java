/*
 * Checked exception carrying a message that must not be null; the HTTP failure exception extends
 * it.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(checkMessage(message));
    }

    private static String checkMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return message;
    }
}
