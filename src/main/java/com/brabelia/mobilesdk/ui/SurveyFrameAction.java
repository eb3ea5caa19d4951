package com.brabelia.mobilesdk.ui;

/** Actions a host can ask a SurveyFrame to perform. */
public enum SurveyFrameAction {
    START,
    BACK,
    NEXT,
    QUIT
}
