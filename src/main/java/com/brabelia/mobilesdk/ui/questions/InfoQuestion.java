/*
 * Display-only item built from an InfoNode. It resolves title, text and instruction once against
 * the engine's render state and current position and always reports type INFO. It holds no answer
 * store and has no validate, unlike the DefaultQuestion subclasses.
 */
package com.brabelia.mobilesdk.ui.questions;

import com.brabelia.mobilesdk.ui.QuestionType;

import app.platform.PlatformUtils;

import app.ops.SurveyEngineState;

import survey.model.InfoNode;

import kotlin.jvm.internal.Intrinsics;

public final class InfoQuestion implements Question {
    private final QuestionType nodeType;
    private final QuestionText title;
    private final QuestionText text;
    private final QuestionText instruction;
    private final String id;

    public InfoQuestion(SurveyEngineState engineContext, InfoNode item) {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(item, "item");

        this.nodeType = QuestionType.INFO;
        this.id = item.getId();
        // The texts are resolved at construction only, so later engine state changes are not
        // reflected in them.
        this.title = new QuestionText(PlatformUtils.resolveTokenText(item.getTitle(), engineContext.renderState, engineContext.currentPosition), false, 2, null);
        this.text = new QuestionText(PlatformUtils.resolveTokenText(item.getText(), engineContext.renderState, engineContext.currentPosition), false, 2, null);
        this.instruction = new QuestionText(PlatformUtils.resolveTokenText(item.getInstruction(), engineContext.renderState, engineContext.currentPosition), false, 2, null);
    }

    public final QuestionText getTitle() {
        return this.title;
    }

    public final QuestionText getText() {
        return this.text;
    }

    public final QuestionText getInstruction() {
        return this.instruction;
    }

    @Override
    public QuestionType getNodeType() {
        return this.nodeType;
    }

    @Override
    public String getId() {
        return this.id;
    }
}
