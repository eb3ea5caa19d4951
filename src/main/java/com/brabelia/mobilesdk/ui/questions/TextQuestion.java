/*
 * Models an open-text question whose value is a single string kept in the answer store under the
 * root declarator. The constructor picks the appearance, keeps the engine state in a delegate and
 * asks the store to load any saved answer. getValue and setValue then read and write the store
 * directly, so nothing is cached here. validate() checks REQUIRED, XSS_SAFE and SIZE constraints
 * against the current value, adding one error per failing constraint in constraint order, and
 * hands the list to the base class.
 */
package com.brabelia.mobilesdk.ui.questions;

import kotlin.collections.CollectionsKt;
import com.brabelia.mobilesdk.ui.OpenTextAppearance;
import com.brabelia.mobilesdk.ui.QuestionType;
import com.brabelia.mobilesdk.ui.SurveyAnswerStore;
import com.brabelia.mobilesdk.ui.ValidationError;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import holders.ErrorMessageBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;

import survey.model.Node;
import survey.model.OpenTextQuestion;
import survey.model.Question2;

import app.ops.SurveyEngineState;

import app.runtimecache.WeakReferenceDelegate;

import schema.StringRule;
import app.schema.FieldConstraint;
import app.schema.WidthRule;

import app.survey.state.ValidationError2;
import app.survey.state.TextResourceLoader;

import validators.XssSafeValidator;

public final class TextQuestion extends DefaultQuestion {
    /**
     * Key for every get and set on the engine-state delegate; its single entry names the
     * engineContext property.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    private final QuestionType nodeType = QuestionType.TEXT;
    private final WeakReferenceDelegate engineContext$delegate;
    /**
     * TEXT_FIELD unless the item is an OpenTextQuestion, in which case the item's appearance
     * replaces it.
     */
    private OpenTextAppearance appearance;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(TextQuestion.class, "engineContext",
                "getEngineContext()Lcom/brabelia/mobilesdk/surveyengine/SurveyEngineState;", 0);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    @Override
    public List<ValidationQuestionError> validate() {
        // Without engine state nothing is validated: an empty list is returned and the current
        // errors are left unchanged.
        SurveyEngineState engineContext = getEngineContext();
        if (engineContext != null) {
            ArrayList<ValidationQuestionError> errorsCollector = new ArrayList<>();
            // The value is read once, so all constraints check the same string.
            String answer = getValue();
            for (FieldConstraint constraint : getItem$mobilesdk_release().getConstraints()) {
                ValidationQuestionError error;
                // Inside this switch, continue moves to the next constraint without adding
                // anything, while break reaches the shared add below. Constraint types other than
                // these three are skipped.
                switch (constraint.getType()) {
                    case REQUIRED: {
                        // Required constraints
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
                        ValidationError2 requiredError = null;
                        // A null or empty value fails. The key is WI_REQUIRED_11 for SINGLE or
                        // MULTI items and WI_OPEN_REQUIRED_11 for every other node type.
                        if (answer == null || answer.length() == 0) {
                            TextResourceLoader textResources = engineContext.progressTracker;
                            switch (questionItem.getNodeType()) {
                                case SINGLE:
                                case MULTI:
                                    requiredError = new ValidationError2(1, rule,
                                            textResources.getText("WI_REQUIRED_11"));
                                    break;
                                default:
                                    requiredError = new ValidationError2(1, rule,
                                            textResources.getText("WI_OPEN_REQUIRED_11"));
                                    break;
                            }
                        }
                        if (requiredError == null) {
                            continue;
                        }
                        error = new ValidationQuestionError(ValidationError.REQUIRED, requiredError.message);
                        break;
                    }
                    case XSS_SAFE: {
                        // XSS protection rule
                        StringRule rule = null;
                        if (constraint instanceof StringRule) {
                            rule = (StringRule) constraint;
                        }
                        if (rule != null) {
                            // Unlike the other cases, this one adds its own error and continues,
                            // so it never reaches the shared add. A constraint that is not a
                            // StringRule is ignored, and the validator is called even when the
                            // answer is null.
                            ValidationError2 xssError = XssSafeValidator.createXssError(engineContext, rule,
                                    answer);
                            if (xssError != null) {
                                errorsCollector.add(new ValidationQuestionError(ValidationError.XSS_SAFE,
                                        xssError.message));
                            }
                        }
                        continue;
                    }
                    case SIZE: {
                        // MaxSize constraints
                        WidthRule rule;
                        if (constraint instanceof WidthRule) {
                            rule = (WidthRule) constraint;
                        } else {
                            rule = null;
                        }
                        if (rule == null) {
                            continue;
                        }
                        ValidationError2 sizeError = null;
                        // Length counts UTF-16 units and the limit is inclusive. With a field
                        // width of 10, a 10-character answer passes and an 11-character one fails,
                        // with MAX_SIZE set to 10 in the message; a null answer never fails here.
                        if (answer != null && answer.length() > rule.getFieldWidth()) {
                            ErrorMessageBuilder builder = new ErrorMessageBuilder(engineContext);
                            TextResourceLoader textResources = engineContext.progressTracker;
                            builder.setMessage(textResources.getText("WI_TOO_LONG_11"));
                            builder.put("MAX_SIZE", String.valueOf(rule.getFieldWidth()));
                            String message = builder.build();
                            sizeError = new ValidationError2(4, rule, message);
                        }
                        if (sizeError == null) {
                            continue;
                        }
                        error = new ValidationQuestionError(ValidationError.SIZE, sizeError.message);
                        break;
                    }
                    default:
                        continue;
                }
                errorsCollector.add(error);
            }
            // Replaces the current errors even with an empty list, so a corrected value clears
            // earlier errors; the return is what the base getErrors reports afterwards.
            setCurrentErrors$mobilesdk_release(errorsCollector);
            return getErrors();
        }
        return CollectionsKt.emptyList();
    }

    public TextQuestion(SurveyEngineState engineContext, SurveyAnswerStore dataStore, Question2 item,
            List<ValidationError2> errors) {
        super(engineContext, dataStore, item, errors);
        OpenTextQuestion openTextItem = null;
        engineContext$delegate = new WeakReferenceDelegate<>(null);
        appearance = OpenTextAppearance.TEXT_FIELD;
        if (item instanceof OpenTextQuestion) {
            openTextItem = (OpenTextQuestion) item;
        }
        if (openTextItem != null) {
            appearance = openTextItem.getAppearance();
        }
        setEngineContext(engineContext);
        dataStore.loadAnswer(engineContext, getRootDeclarator$mobilesdk_release());
    }

    private final SurveyEngineState getEngineContext() {
        return (SurveyEngineState) engineContext$delegate.getValue($$delegatedProperties[0]);
    }

    private final void setEngineContext(SurveyEngineState engineContext) {
        engineContext$delegate.setValue($$delegatedProperties[0], engineContext);
    }

    public final OpenTextAppearance getAppearance() {
        return appearance;
    }

    @Override
    public QuestionType getNodeType() {
        return nodeType;
    }

    public final String getValue() {
        return getDataStore$mobilesdk_release().getAnswer(String.class, getRootDeclarator$mobilesdk_release());
    }

    public final void setValue(String value) {
        // Writes straight to the store without validating; callers run validate() to refresh the
        // errors.
        getDataStore$mobilesdk_release().setAnswer(String.class, getRootDeclarator$mobilesdk_release(), value);
    }
}
