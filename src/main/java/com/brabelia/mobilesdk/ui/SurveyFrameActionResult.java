/*
 * Outcome of a SurveyFrame action: a success flag and a message that is never null.
 * SurveyFrame.canPerform passes an empty message on success and the ErrorMessage text otherwise,
 * and success only means the state checks passed, not that the engine call worked.
 */
package com.brabelia.mobilesdk.ui;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyFrameActionResult {
    private final String message;
    private final boolean success;

    public SurveyFrameActionResult(boolean success, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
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
