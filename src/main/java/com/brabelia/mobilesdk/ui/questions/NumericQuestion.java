/*
 * Numeric question whose single answer lives in the data store under the item's root declarator,
 * readable as Integer, Double or String and writable as Integer or Double. The constructor takes
 * the appearance from a NumericQuestion2 item, keeps the engine context in a delegate and loads
 * the stored answer for the root declarator. validate checks required, range and number
 * constraints against the stored value, takes message texts from the engine's progress tracker,
 * and saves the result as the current errors.
 */
package com.brabelia.mobilesdk.ui.questions;

import com.brabelia.mobilesdk.ui.NumericAppearance;
import com.brabelia.mobilesdk.ui.QuestionType;
import com.brabelia.mobilesdk.ui.SurveyAnswerStore;
import com.brabelia.mobilesdk.ui.ValidationError;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.ops.SurveyEngineState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.survey.state.TextResourceLoader;

import kotlin.reflect.KProperty;

import survey.model.Node;

import survey.model.NumericQuestion2;

import survey.model.Question2;

import app.schema.FieldConstraint;
import schema.StringRule;
import app.schema.DecimalRule;
import app.schema.DoubleRangeRule;

import kotlin.jvm.internal.Intrinsics;

import validators.NumericValidator;

import kotlin.collections.EmptyList;

import app.survey.state.ValidationError2;

import declarations.QuestionDeclarator;

import app.runtimecache.WeakReferenceDelegate;

public final class NumericQuestion extends DefaultQuestion {
    private final QuestionType nodeType;
    /**
     * NUMERIC_FIELD stays unless the item is a NumericQuestion2, whose appearance then replaces
     * it.
     */
    private NumericAppearance apperance;
    public static final KProperty<Object>[] $$delegatedProperties;
    private final WeakReferenceDelegate engineContextDelegate;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl engineContextProperty = new MutablePropertyReference1Impl(NumericQuestion.class, "engineContext",
                "getEngineContext()Lcom/brabelia/mobilesdk/surveyengine/SurveyEngineState;", 0);
        Reflection.mutableProperty1(engineContextProperty);
        properties[0] = engineContextProperty;
        $$delegatedProperties = properties;
    }

    /**
     * All three getters read the same stored answer under the root declarator, only in different
     * types.
     */
    public final Integer getIntValue() {
        return this.getDataStore$mobilesdk_release().getAnswer(int.class, this.getRootDeclarator$mobilesdk_release());
    }

    public final Double getDoubleValue() {
        return this.getDataStore$mobilesdk_release().getAnswer(double.class, this.getRootDeclarator$mobilesdk_release());
    }

    public final String getValue() {
        return this.getDataStore$mobilesdk_release().getAnswer(String.class, this.getRootDeclarator$mobilesdk_release());
    }

    public final void setValue(Double value) {
        Number number = value;
        double doubleValue;
        SurveyAnswerStore store;
        Class type;
        QuestionDeclarator declarator;
        // Whole numbers within the int range are stored as integers; fractions, whole numbers
        // outside it and null are stored as doubles
        if (value != null && !((doubleValue = value) - Math.floor(doubleValue / 1.0) * 1.0 > 0.0)
                && doubleValue >= Integer.MIN_VALUE && doubleValue <= Integer.MAX_VALUE) {
            store = this.getDataStore$mobilesdk_release();
            type = int.class;
            declarator = this.getRootDeclarator$mobilesdk_release();
            // For example, 4.0 is stored as int 4, while 4.5, -2.5 (whose remainder against its
            // floor of -3 is 0.5) and 3e10 are stored as doubles.
            number = (int) value.doubleValue();
        } else {
            store = this.getDataStore$mobilesdk_release();
            type = double.class;
            declarator = this.getRootDeclarator$mobilesdk_release();
        }
        // For a null value the double branch is taken, and null is passed to the store.
        store.setAnswer(type, declarator, number);
    }

    /**
     * Stores the Integer as given, including null, with no conversion.
     */
    public final void setValue(Integer value) {
        this.getDataStore$mobilesdk_release().setAnswer(int.class, this.getRootDeclarator$mobilesdk_release(), value);
    }

    @Override
    public List<ValidationQuestionError> validate() {
        // Without an engine context it returns an empty list and keeps the earlier errors.
        SurveyEngineState engineContext = this.getEngineContext();
        if (engineContext != null) {
            List<ValidationQuestionError> errors = new ArrayList<>();
            // This is read once as a string for the required and number checks. The range check
            // reads the same answer again as a Double.
            String answer = this.getDataStore$mobilesdk_release().getAnswer(String.class, this.getRootDeclarator$mobilesdk_release());
            for (FieldConstraint c : this.getItem$mobilesdk_release().getConstraints()) {
                ValidationError2 error = null;
                switch (c.getType()) {
                    // REQUIRED, RANGE and NUMBER are checked only when the constraint is of the
                    // matching rule class; other types or classes are skipped.
                    case REQUIRED:
                        {
                            StringRule rule;
                            if (c instanceof StringRule) {
                                rule = (StringRule) c;
                            } else {
                                rule = null;
                            }
                            if (rule != null) {
                                Node questionItem = this.getItem$mobilesdk_release();
                                Intrinsics.checkNotNullParameter(questionItem, "questionItem");
                                // Both null and the empty string count as missing; a string of
                                // spaces passes this check.
                                if (answer == null || answer.length() == 0) {
                                    TextResourceLoader resources = engineContext.progressTracker;
                                    // Choice questions and open questions use different messages
                                    switch (questionItem.getNodeType()) {
                                        case SINGLE:
                                        case MULTI:
                                            // The message is looked up by resource key from the
                                            // progress tracker.
                                            error = new ValidationError2(1, rule,
                                                    resources.getText("WI_REQUIRED_11"));
                                            break;
                                        default:
                                            error = new ValidationError2(1, rule,
                                                    resources.getText("WI_OPEN_REQUIRED_11"));
                                            break;
                                    }
                                }
                                if (error != null) {
                                    errors.add(new ValidationQuestionError(ValidationError.REQUIRED, error.message));
                                }
                            }
                            continue;
                        }
                    case RANGE:
                        {
                            DoubleRangeRule rule;
                            if (c instanceof DoubleRangeRule) {
                                rule = (DoubleRangeRule) c;
                            } else {
                                rule = null;
                            }
                            if (rule != null) {
                                // inRange starts false. It takes the value of aboveMin only when
                                // the max check passes or there is no max, so failing either bound
                                // gives an error, and a missing value passes. With min 1 inclusive
                                // and max 10 exclusive: 10 fails the max check, 1 passes, and 0.5
                                // fails the min check.
                                boolean inRange = false;
                                boolean aboveMin = true;
                                Double value = this.getDoubleValue();
                                if (value != null) {
                                    Number min = rule.getMin();
                                    if (min != null) {
                                        double minValue = min.doubleValue();
                                        if (rule.isMinInclusive() ? value < minValue : value <= minValue) {
                                            aboveMin = false;
                                        }
                                    }
                                    Number max = rule.getMax();
                                    if (max != null) {
                                        double maxValue = max.doubleValue();
                                        if (rule.isMaxInclusive() ? !(value > maxValue) : !(value >= maxValue)) {
                                            inRange = aboveMin;
                                        }
                                    } else {
                                        inRange = aboveMin;
                                    }
                                } else {
                                    inRange = aboveMin;
                                }
                                if (!inRange) {
                                    TextResourceLoader resources = engineContext.progressTracker;
                                    error = new ValidationError2(5, rule,
                                            resources.getText("WI_RANGE_ERROR_11"));
                                }
                                if (error != null) {
                                    errors.add(new ValidationQuestionError(ValidationError.RANGE, error.message));
                                }
                            }
                            continue;
                        }
                    case NUMBER:
                        {
                            DecimalRule rule = null;
                            if (c instanceof DecimalRule) {
                                rule = (DecimalRule) c;
                            }
                            if (rule != null) {
                                // The raw string answer is passed, so format checks happen in the
                                // validator; a null result means the value passed.
                                ValidationError2 numberError = NumericValidator.createNumericError(engineContext, rule, answer, this.getItem$mobilesdk_release());
                                if (numberError != null) {
                                    errors.add(new ValidationQuestionError(ValidationError.NUMBER, numberError.message));
                                }
                            }
                            continue;
                        }
                    default:
                        continue;
                }
            }
            // This replaces the stored errors, so an empty list also clears the errors kept from
            // construction.
            this.setCurrentErrors$mobilesdk_release(errors);
            return this.getErrors();
        }
        return EmptyList.INSTANCE;
    }

    @Override
    public QuestionType getNodeType() {
        return this.nodeType;
    }

    public final NumericAppearance getApperance() {
        return this.apperance;
    }

    public NumericQuestion(SurveyEngineState engineContext, SurveyAnswerStore dataStore, Question2 item, List<ValidationError2> errors) {
        super(engineContext, dataStore, item, errors);
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.engineContextDelegate = new WeakReferenceDelegate<>(null);
        this.nodeType = QuestionType.NUMERIC;
        this.apperance = NumericAppearance.NUMERIC_FIELD;
        NumericQuestion2 numericItem = null;
        if (item instanceof NumericQuestion2) {
            numericItem = (NumericQuestion2) item;
        }

        if (numericItem != null) {
            this.apperance = numericItem.getAppearance();
        }

        this.setEngineContext(engineContext);
        // Loads the stored answer for the root declarator once, after the context is set. The
        // getters and validate then read from the store.
        dataStore.loadAnswer(engineContext, this.getRootDeclarator$mobilesdk_release());
    }

    private SurveyEngineState getEngineContext() {
        return (SurveyEngineState) this.engineContextDelegate.getValue($$delegatedProperties[0]);
    }

    private void setEngineContext(SurveyEngineState engineContext) {
        this.engineContextDelegate.setValue($$delegatedProperties[0], engineContext);
    }

}
