/*
 * A checked SDK exception; the two-argument forms append the string form of an exception or a list
 * to the message instead of setting a cause.
 */
package app.error;

import java.util.List;

public final class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Exception exception) {
        super(message + " " + exception);
    }

    public SdkException(String message, List<? extends Exception> exceptions) {
        super(message + ": " + exceptions);
    }
}
