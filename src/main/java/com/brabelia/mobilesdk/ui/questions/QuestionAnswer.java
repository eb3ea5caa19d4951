/*
 * Node of a multi-choice answer tree: a code, a resolved label and a header flag, plus a mutable
 * list of child answers. In MultiQuestion only headers receive children, through
 * add$mobilesdk_release, so plain answers keep an empty list there.
 */
package com.brabelia.mobilesdk.ui.questions;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionAnswer {
    /**
     * getAnswers returns this list itself, not a copy, so callers see later additions.
     */
    private List<QuestionAnswer> currentAnswers;
    private final String code;
    private final QuestionText text;
    private final boolean isHeader;

    public final void add$mobilesdk_release(QuestionAnswer answer) {
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.currentAnswers.add(answer);
    }

    public final String getCode() {
        return this.code;
    }

    public final QuestionText getText() {
        return this.text;
    }

    public final boolean isHeader() {
        return this.isHeader;
    }

    public QuestionAnswer(String code, QuestionText text, boolean isHeader) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(text, "text");
        this.code = code;
        this.text = text;
        this.isHeader = isHeader;
        this.currentAnswers = new ArrayList<>();
    }

    // Default-arguments constructor: bit 4 of the mask selects the default for isHeader
    public QuestionAnswer(String code, QuestionText text, boolean isHeader, int defaultsMask, DefaultConstructorMarker marker) {
        this(code, text, (defaultsMask & 4) != 0 ? false : isHeader);
    }

    public final List<QuestionAnswer> getAnswers() {
        return this.currentAnswers;
    }
}
