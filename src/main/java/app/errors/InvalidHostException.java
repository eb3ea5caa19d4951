/*
 * I/O exception with a fixed message and no constructor arguments.
 */
package app.errors;

import java.io.IOException;

public final class InvalidHostException extends IOException {
    public InvalidHostException() {
        super("Auth: Invalid host");
    }
}
