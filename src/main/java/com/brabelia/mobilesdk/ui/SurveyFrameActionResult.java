package com.brabelia.mobilesdk.ui;

import r7.j4_2;

/**
 * Outcome of a SurveyFrame action. The message is empty on success and holds the error text
 * otherwise.
 */
public final class SurveyFrameActionResult {
    private final String message;
    private final boolean success;

    public SurveyFrameActionResult(boolean success, String message) {
        j4_2.f(message, "message");
        this.success = success;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
