package com.brabelia.mobilesdk.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * Validation error for question page
 *
 * @property code code of error
 * @property message message of error
 */
public final class ValidationQuestionError {

    private final ValidationError code;
    private final String message;


    public final ValidationError getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Code and message are set only here, and no setters exist.
     */
    public ValidationQuestionError(ValidationError code,
            String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }
}
