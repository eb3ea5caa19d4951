package com.brabelia.mobilesdk.ui.questions;

import com.brabelia.mobilesdk.ui.QuestionType;

/** A question of a survey page, as the UI shows it. */
public interface Question {
    QuestionType getNodeType();

    String getId();
}
