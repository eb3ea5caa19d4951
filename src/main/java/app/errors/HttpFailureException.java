/*
 * API exception built from a status and a text; for example, code 404 with "Not Found" gives "HTTP
 * Request Failed: Code:404 Message:Not Found". Neither argument may be null.
 */
package app.errors;

import net.lorralin.HttpStatus;

import kotlin.jvm.internal.Intrinsics;

public final class HttpFailureException extends ApiException {
    public HttpFailureException(HttpStatus statusCode, String message) {
        super(describe(statusCode, message));
    }

    private static String describe(HttpStatus statusCode, String message) {
        Intrinsics.checkNotNullParameter(statusCode, "statusCode");
        Intrinsics.checkNotNullParameter(message, "message");
        return "HTTP Request Failed: Code:" + statusCode.code + " Message:" + message;
    }
}
