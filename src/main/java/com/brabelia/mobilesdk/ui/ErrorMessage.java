/*
 * The refusal reasons for a frame action, each carrying the fixed English text that getMessage
 * returns.
 */
package com.brabelia.mobilesdk.ui;

/** Why a SurveyFrame action was refused; the message goes into SurveyFrameActionResult. */
public enum ErrorMessage {
    NOT_LOADED("The survey is not loaded"),
    ALREADY_STARTED("The survey is already started"),
    NOT_STARTED("The survey is not started"),
    ENDED("The survey has ended"),
    BACK_FAILED("The current page does not allow going back"),
    NEXT_FAILED("The current page does not allow going forward");

    private final String message;

    ErrorMessage(String message) {
        this.message = message;
    }

    /**
     * The text is set by the constant and never changes.
     */
    public final String getMessage() {
        return this.message;
    }
}
