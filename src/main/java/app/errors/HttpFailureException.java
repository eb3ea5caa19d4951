package app.errors;

import com.fenlanor.platform.generated.core.ApiStatusCode;

import kotlin.jvm.internal.Intrinsics;

public final class HttpFailureException extends ApiException {
    public HttpFailureException(ApiStatusCode statusCode, String message) {
        super(describe(statusCode, message));
    }

    /**
     * Builds "HTTP Request Failed: Code:<raw> Message:<message>"; both arguments must be non-null.
     */
    private static String describe(ApiStatusCode statusCode, String message) {
        Intrinsics.checkNotNullParameter(statusCode, "statusCode");
        Intrinsics.checkNotNullParameter(message, "message");
        return "HTTP Request Failed: Code:" + statusCode.getRaw() + " Message:" + message;
    }
}
