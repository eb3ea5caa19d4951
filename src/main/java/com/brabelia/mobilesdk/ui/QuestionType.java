package com.brabelia.mobilesdk.ui;

/** Kind of a question shown on a survey page. */
public enum QuestionType {
    INFO,
    NOT_SUPPORTED,
    SINGLE,
    MULTI,
    NUMERIC,
    TEXT
}
