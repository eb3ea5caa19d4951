/*
 * Base for answerable questions. At construction it keeps the answer store and item, reads the
 * item's id and root declarator, turns the incoming validation errors into ValidationQuestionError
 * entries, and resolves title, text and instruction once against the engine's render state and
 * current position. Subclasses reach the store, item and declarator through the release accessors
 * and override validate, saving their result with setCurrentErrors so that getErrors returns it.
 * The base validate returns a new empty list and leaves the current errors unchanged.
 */
package com.brabelia.mobilesdk.ui.questions;

import com.brabelia.mobilesdk.ui.SurveyAnswerStore;
import com.brabelia.mobilesdk.ui.ValidationError;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;

import app.platform.PlatformUtils;

import app.ops.SurveyEngineState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.survey.state.ValidationError2;

import survey.model.Question2;

import declarations.QuestionDeclarator;

import mapping.ActionMapper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public abstract class DefaultQuestion implements Question {
    private final SurveyAnswerStore dataStore;
    private final Question2 item;
    private final String id;
    private final QuestionDeclarator rootDeclarator;
    private final QuestionText title;
    private final QuestionText text;
    private final QuestionText instruction;
    /**
     * This is the only mutable field. It starts as the converted constructor errors and is
     * replaced as a whole by a subclass's validate. getErrors and getCurrentErrors both return
     * this same list.
     */
    private List<ValidationQuestionError> currentErrors;

    public DefaultQuestion(SurveyEngineState engineContext, SurveyAnswerStore dataStore, Question2 item, List<ValidationError2> errors) {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(errors, "errors");

        this.dataStore = dataStore;
        this.item = item;

        id = item.getId();
        rootDeclarator = this.item.getRootDeclarator();
        // This runs from the base constructor before any subclass field is set, so it must use
        // nothing but its argument.
        currentErrors = createValidationExceptions(errors);
        // Texts are resolved only here, so later changes to the engine's render state or position
        // do not update title, text or instruction. The title comes from the declarator's tokens
        // and the text from its texts.
        title = new QuestionText(PlatformUtils.resolveTokenText(rootDeclarator.tokens, engineContext.renderState, engineContext.currentPosition), false, 2, null);
        text = new QuestionText(PlatformUtils.resolveTokenText(rootDeclarator.texts, engineContext.renderState, engineContext.currentPosition), false, 2, null);
        instruction = new QuestionText(PlatformUtils.resolveTokenText(rootDeclarator.instruction, engineContext.renderState, engineContext.currentPosition), false, 2, null);
    }

    public final SurveyAnswerStore getDataStore$mobilesdk_release() {
        return this.dataStore;
    }

    public final Question2 getItem$mobilesdk_release() {
        return this.item;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final QuestionDeclarator getRootDeclarator$mobilesdk_release() {
        return this.rootDeclarator;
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

    public final List<ValidationQuestionError> getErrors() {
        return this.currentErrors;
    }

    public final List<ValidationQuestionError> getCurrentErrors$mobilesdk_release() {
        return this.currentErrors;
    }

    public final void setCurrentErrors$mobilesdk_release(List<ValidationQuestionError> currentErrors) {
        Intrinsics.checkNotNullParameter(currentErrors, "<set-?>");
        this.currentErrors = currentErrors;
    }

    /**
     * This is the default for questions without rules of their own. It returns a new empty list on
     * each call and does not touch currentErrors.
     */
    public List<ValidationQuestionError> validate() {
        return new ArrayList();
    }


    /**
     * It keeps the input order and skips errors whose mapping yields null, so the result can be
     * shorter than the input. An empty input gives an empty list.
     */
    private final List<ValidationQuestionError> createValidationExceptions(List<ValidationError2> errors) {
        List<ValidationQuestionError> exceptions = new ArrayList<>();
        Iterator<ValidationError2> iterator = errors.iterator();

        while (iterator.hasNext()) {
            ValidationError2 error = iterator.next();
            ValidationQuestionError e = this.createValidationException(error);
            if (e != null) {
                exceptions.add(e);
            }
        }

        return exceptions;
    }

    private final ValidationQuestionError createValidationException(ValidationError2 error) {
        ValidationQuestionError result;
        // The ordinal of the error code picks the ValidationError kind, and the message is carried
        // over unchanged. Ordinal 1 produces no entry. Any ordinal outside 0 to 6 throws
        // NoWhenBranchMatchedException, which aborts construction of the question.
        switch (ActionMapper.ordinal(error.code)) {
            case 0:
                result = new ValidationQuestionError(ValidationError.REQUIRED, error.message);
                break;
            case 1:
                result = null;
                break;
            case 2:
                result = new ValidationQuestionError(ValidationError.XSS_SAFE, error.message);
                break;
            case 3:
                result = new ValidationQuestionError(ValidationError.SIZE, error.message);
                break;
            case 4:
                result = new ValidationQuestionError(ValidationError.RANGE, error.message);
                break;
            case 5:
                result = new ValidationQuestionError(ValidationError.NUMBER, error.message);
                break;
            case 6:
                result = new ValidationQuestionError(ValidationError.MULTI_SELECTED, error.message);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

}
