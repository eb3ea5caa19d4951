package com.brabelia.mobilesdk.ui;

/** Kind of a validation error reported on a question. */
public enum ValidationError {
    REQUIRED,
    XSS_SAFE,
    SIZE,
    RANGE,
    NUMBER,
    MULTI_SELECTED
}
