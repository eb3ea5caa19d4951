/*
 * Placeholder for a node that cannot be shown as a question: it keeps only the node's id and
 * always reports NOT_SUPPORTED as its type.
 */
package com.brabelia.mobilesdk.ui.questions;

import com.brabelia.mobilesdk.ui.QuestionType;

import survey.model.Node;

import kotlin.jvm.internal.Intrinsics;

public final class NotSupportedQuestion implements Question {
    private final QuestionType nodeType;
    private final String id;

    @Override
    public QuestionType getNodeType() {
        return this.nodeType;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public NotSupportedQuestion(Node item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.nodeType = QuestionType.NOT_SUPPORTED;
        this.id = item.getId();
    }
}
