/*
 * Models a single-choice question whose options come from the root declarator and whose choice is
 * stored as one code string in the answer store. The constructor reads the appearance, keeps the
 * engine state in a delegate, and builds the option tree with loadAnswers before asking the store
 * to load any saved answer. select() writes an option's code and selected() maps the stored code
 * back to an option. validate() checks REQUIRED constraints against that same stored string and
 * hands the result to the base class.
 */
package com.brabelia.mobilesdk.ui.questions;

import kotlin.collections.CollectionsKt;
import com.brabelia.mobilesdk.ui.QuestionType;
import com.brabelia.mobilesdk.ui.SingleAppearance;
import com.brabelia.mobilesdk.ui.SurveyAnswerStore;
import com.brabelia.mobilesdk.ui.ValidationError;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;

import declarations.CodedOption;
import declarations.ItemOption;
import declarations.QuestionDeclarator;

import app.error.SdkException;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.reflect.KProperty;

import survey.model.Node;
import survey.model.Question2;
import survey.model.SingleQuestion2;

import app.ops.SurveyEngineState;
import app.ops.ValidationRule;

import app.runtimecache.WeakReferenceDelegate;

import schema.StringRule;
import app.schema.FieldConstraint;

import app.survey.state.ValidationError2;
import app.survey.state.TextResourceLoader;

import app.platform.PlatformUtils;

public final class SingleQuestion extends DefaultQuestion {
    /**
     * Property reference used as the key for every get and set on the engine-state delegate; its
     * single entry names the engineContext property.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    private final QuestionType nodeType = QuestionType.SINGLE;
    /**
     * RADIO_BUTTON stays in effect unless the item is a SingleQuestion2, in which case the
     * constructor replaces it.
     */
    private SingleAppearance appearance = SingleAppearance.RADIO_BUTTON;
    /**
     * Top-level options in declarator order; group headers carry their group answers nested one
     * level down.
     */
    private List<QuestionAnswer> currentAnswers = new ArrayList<>();
    private final WeakReferenceDelegate engineContext$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(SingleQuestion.class, "engineContext",
                "getEngineContext()Lcom/brabelia/mobilesdk/surveyengine/SurveyEngineState;", 0);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    // Answers after a group header are nested under it until the next plain answer.
    private final void loadAnswers(SurveyEngineState engineContext, QuestionDeclarator rootDeclarator) {
        try {
            QuestionAnswer currentHeader = null;
            // Worked example: options H1 (header), A (group answer), B (plain), C (group answer)
            // yield [H1 with A nested, B]. C is dropped because B reset the current header, and a
            // group answer that comes before any header is dropped the same way.
            for (ItemOption underlyingItem : rootDeclarator.options) {
                String code = underlyingItem.getCode();
                // Every option must be a CodedOption. The first option that is not aborts loading
                // with an SdkException naming its code and type, and that exception leaves the
                // constructor.
                if (!(underlyingItem instanceof CodedOption)) {
                    throw new SdkException(new StringBuilder("Cannot cast declarator member: Code=")
                            .append(underlyingItem.getCode())
                            .append(", Type=").append(underlyingItem.getType()).toString());
                }
                CodedOption underlyingDeclarator = (CodedOption) underlyingItem;
                // Mask 2 forces the default, so hasStyle becomes true despite the false argument:
                // (2 & 2) != 0, which means every option text is parsed as HTML.
                QuestionText text = new QuestionText(PlatformUtils.resolveTokenText(underlyingDeclarator.getTexts(),
                        engineContext.renderState, engineContext.currentPosition), false, 2, null);
                switch (underlyingItem.getType()) {
                    case GROUP_HEADER:
                        currentHeader = new QuestionAnswer(code, text, true);
                        currentAnswers.add(currentHeader);
                        break;
                    case GROUP_ANSWER:
                        if (currentHeader != null) {
                            currentHeader.add$mobilesdk_release(new QuestionAnswer(code, text, false, 4, null));
                        }
                        break;
                    default:
                        currentAnswers.add(new QuestionAnswer(code, text, false, 4, null));
                        currentHeader = null;
                        break;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so the original throwable, checked or not, propagates
            // unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List<ValidationQuestionError> validate() {
        // If the delegate yields no engine state, validation is skipped: an empty list is returned
        // and the current errors are left as they were.
        SurveyEngineState engineContext = getEngineContext();
        if (engineContext != null) {
            ArrayList<ValidationQuestionError> errorsCollector = new ArrayList<>();
            // The stored answer is the selected option's code as written by select(); null or
            // empty means nothing is chosen.
            String answer = getDataStore$mobilesdk_release().getAnswer(String.class,
                    getRootDeclarator$mobilesdk_release());
            for (FieldConstraint constraint : getItem$mobilesdk_release().getConstraints()) {
                // Only REQUIRED constraints are checked for this question; a REQUIRED constraint
                // that is not a StringRule is ignored.
                if (constraint.getType() == ValidationRule.REQUIRED) {
                    StringRule rule;
                    if (constraint instanceof StringRule) {
                        rule = (StringRule) constraint;
                    } else {
                        rule = null;
                    }
                    if (rule == null) {
                        continue;
                    }
                    Question2 questionItem = getItem$mobilesdk_release();
                    ValidationError2 error = null;
                    // The message key depends on the item's node type: SINGLE or MULTI use
                    // WI_REQUIRED_11, and anything else uses WI_OPEN_REQUIRED_11. A non-empty code
                    // never produces an error here, whether or not it matches an option.
                    if (answer == null || answer.length() == 0) {
                        TextResourceLoader textResources = engineContext.progressTracker;
                        switch (questionItem.getNodeType()) {
                            case SINGLE:
                            case MULTI:
                                error = new ValidationError2(1, rule,
                                        textResources.getText("WI_REQUIRED_11"));
                                break;
                            default:
                                error = new ValidationError2(1, rule,
                                        textResources.getText("WI_OPEN_REQUIRED_11"));
                                break;
                        }
                    }
                    if (error != null) {
                        errorsCollector.add(new ValidationQuestionError(ValidationError.REQUIRED, error.message));
                    }
                }
            }
            // The collected list replaces the current errors even when it is empty, so answering
            // clears an earlier REQUIRED error; the returned list is whatever the base getErrors
            // reports afterwards.
            setCurrentErrors$mobilesdk_release(errorsCollector);
            return getErrors();
        }
        return CollectionsKt.emptyList();
    }

    public SingleQuestion(SurveyEngineState engineContext, SurveyAnswerStore dataStore, Question2 item,
            List<ValidationError2> errors) {
        super(engineContext, dataStore, item, errors);
        SingleQuestion2 singleItem = null;
        // The delegate starts empty and is filled by setEngineContext below. validate depends on
        // the delegate, while loadAnswers receives the state directly as a parameter.
        engineContext$delegate = new WeakReferenceDelegate<>(null);
        if (item instanceof SingleQuestion2) {
            singleItem = (SingleQuestion2) item;
        }
        if (singleItem != null) {
            appearance = singleItem.getAppearance();
        }
        setEngineContext(engineContext);
        loadAnswers(engineContext, getRootDeclarator$mobilesdk_release());
        dataStore.loadAnswer(engineContext, getRootDeclarator$mobilesdk_release());
    }

    private final SurveyEngineState getEngineContext() {
        return (SurveyEngineState) engineContext$delegate.getValue($$delegatedProperties[0]);
    }

    private final void setEngineContext(SurveyEngineState engineContext) {
        engineContext$delegate.setValue($$delegatedProperties[0], engineContext);
    }

    public final List<QuestionAnswer> getAnswers() {
        return currentAnswers;
    }

    public final SingleAppearance getAppearance() {
        return appearance;
    }

    @Override
    public QuestionType getNodeType() {
        return nodeType;
    }

    public final void select(QuestionAnswer answer) {
        // Only the code is stored, so options sharing a code resolve to the first match in
        // selected(). The answer need not belong to getAnswers(); if it does not, selected() later
        // returns null.
        getDataStore$mobilesdk_release().setAnswer(String.class, getRootDeclarator$mobilesdk_release(),
                answer.getCode());
    }

    public final QuestionAnswer selected() {
        String answerCode = getDataStore$mobilesdk_release().getAnswer(String.class,
                getRootDeclarator$mobilesdk_release());
        // The search goes only one level deep: each top-level option, header or not, is compared
        // before its nested answers, and the first match wins. For example, a stored code A under
        // header H1 returns the nested A, while no stored code or a code that matches nothing
        // returns null.
        if (answerCode != null) {
            for (QuestionAnswer answer : getAnswers()) {
                if (Objects.equals(answer.getCode(), answerCode)) {
                    return answer;
                }
                for (QuestionAnswer nestedAnswer : answer.getAnswers()) {
                    if (Objects.equals(nestedAnswer.getCode(), answerCode)) {
                        return nestedAnswer;
                    }
                }
            }
        }
        return null;
    }

    // Rethrows any throwable unchecked so loadAnswers needs no throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
