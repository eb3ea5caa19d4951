/*
 * Multiple-choice question that turns the root declarator's options into a tree of QuestionAnswer
 * entries and stores each choice as the string "1" or "0" under that option's own declarator.
 * Construction walks the options once, filling memberDeclaratorMap (option code to declarator),
 * selectedMap (declarator id to selected flag) and the top-level answer list. Afterwards get and
 * set look up declarators by answer code, and set keeps the store and selectedMap in step.
 * validate counts the selected entries against MULTI_ITEM_SELECTED rules, using the engine context
 * held in a delegate.
 */
package com.brabelia.mobilesdk.ui.questions;

import com.brabelia.mobilesdk.ui.MultiAppearance;
import com.brabelia.mobilesdk.ui.QuestionType;
import com.brabelia.mobilesdk.ui.SurveyAnswerStore;
import com.brabelia.mobilesdk.ui.ValidationError;
import com.brabelia.mobilesdk.ui.ValidationQuestionError;

import app.platform.PlatformUtils;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.ops.SurveyEngineState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.reflect.KProperty;

import survey.model.Question2;
import survey.model.MultiQuestion2;

import app.schema.FieldConstraint;
import app.schema.NumberRule;

import declarations.QuestionDeclarator;
import declarations.ItemOption;
import declarations.CompoundOption;
import declarations.CodedOption;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import app.survey.state.ValidationError2;

import app.error.SdkException;

import validators.ItemCountValidator;

import app.runtimecache.WeakReferenceDelegate;

public final class MultiQuestion extends DefaultQuestion {
    private final QuestionType nodeType;
    private MultiAppearance appearance;
    /**
     * This is filled only by createQuestionAnswer, so header codes have no entry. get on a header
     * returns false, and set on a header does nothing.
     */
    private Map<String, QuestionDeclarator> memberDeclaratorMap;
    /**
     * Keyed by declarator id, not by answer code. It is seeded from the stored answers at load,
     * updated by set, and counted by selected for validation.
     */
    private Map<String, Boolean> selectedMap;
    /**
     * Top-level list of plain answers and group headers in option order; grouped answers are
     * nested inside their header instead.
     */
    private List<QuestionAnswer> currentAnswers;
    /**
     * Holds the single property reference used as the key for engineContextDelegate in
     * getEngineContext and setEngineContext.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    private final WeakReferenceDelegate engineContextDelegate;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl engineContextProperty = new MutablePropertyReference1Impl(MultiQuestion.class, "engineContext",
                "getEngineContext()Lcom/brabelia/mobilesdk/surveyengine/SurveyEngineState;", 0);
        Reflection.mutableProperty1(engineContextProperty);
        properties[0] = engineContextProperty;
        $$delegatedProperties = properties;
    }

    public final boolean get(QuestionAnswer answer) {
        Intrinsics.checkNotNullParameter(answer, "answer");
        boolean value;
        // This reads the store through getValue rather than selectedMap, so it reflects whatever
        // the store holds for that declarator. An unknown code gives false.
        QuestionDeclarator declarator = this.memberDeclaratorMap.get(answer.getCode());
        if (declarator != null) {
            value = this.getValue(declarator);
        } else {
            value = false;
        }

        return value;
    }

    public final void set(QuestionAnswer answer, boolean value) {
        Intrinsics.checkNotNullParameter(answer, "answer");
        QuestionDeclarator declarator = this.memberDeclaratorMap.get(answer.getCode());
        if (declarator != null) {
            // This writes "1" or "0". selectedMap is updated only after the store call, and only
            // for known codes.
            this.getDataStore$mobilesdk_release().setAnswer(String.class, declarator, value ? "1" : "0");
            this.selectedMap.put(declarator.id, (value));
        }

    }

    public final List<QuestionAnswer> getAnswers() {
        return this.currentAnswers;
    }

    /**
     * Counts the entries whose value is true. For example, {a=true, b=false, c=true} gives 2.
     * Deselected options stay in the map with false, so they are not counted.
     */
    private final int selected() {
        Map<String, Boolean> selectedMap = this.selectedMap;
        Map<String, Boolean> selectedOnly = new LinkedHashMap<>();
        for (Map.Entry<String, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                selectedOnly.put(entry.getKey(), entry.getValue());
            }
        }

        return selectedOnly.size();
    }

    @Override
    public List<ValidationQuestionError> validate() {
        // If the delegate returns no context, validation is skipped: an empty list is returned and
        // currentErrors keeps its previous value.
        SurveyEngineState engineContext = this.getEngineContext();
        if (engineContext != null) {
            List<ValidationQuestionError> errors = new ArrayList<>();
            // Only MULTI_ITEM_SELECTED constraints that are NumberRule instances are checked. Any
            // other constraint type, or that type in another class, is ignored.
            for (FieldConstraint c : this.getItem$mobilesdk_release().getConstraints()) {
                switch (c.getType()) {
                    case MULTI_ITEM_SELECTED:
                        {
                            NumberRule rule;
                            if (c instanceof NumberRule) {
                                rule = (NumberRule) c;
                            } else {
                                rule = null;
                            }
                            if (rule == null) {
                                continue;
                            }
                            // The validator receives the current selected count; a null result
                            // means the count passed.
                            ValidationError2 error = ItemCountValidator.createItemCountError(engineContext, rule, this.selected());
                            if (error != null) {
                                errors.add(new ValidationQuestionError(ValidationError.MULTI_SELECTED, error.message));
                            }
                            continue;
                        }
                    default:
                        continue;
                }
            }
            // This replaces the stored errors so that getErrors returns the new list, even when it
            // is empty.
            this.setCurrentErrors$mobilesdk_release(errors);
            return this.getErrors();
        }
        return EmptyList.INSTANCE;
    }

    public final MultiAppearance getAppearance() {
        return this.appearance;
    }

    @Override
    public QuestionType getNodeType() {
        return this.nodeType;
    }

    public MultiQuestion(SurveyEngineState engineContext, SurveyAnswerStore dataStore, Question2 item, List<ValidationError2> errors) throws SdkException {
        super(engineContext, dataStore, item, errors);
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.nodeType = QuestionType.MULTI;
        // CHECK_BOXES stays unless the item is a MultiQuestion2, whose appearance then replaces
        // it.
        this.appearance = MultiAppearance.CHECK_BOXES;
        this.memberDeclaratorMap = new LinkedHashMap<>();
        this.selectedMap = new LinkedHashMap<>();
        this.currentAnswers = new ArrayList<>();
        this.engineContextDelegate = new WeakReferenceDelegate<>(null);
        MultiQuestion2 multiItem = null;
        if (item instanceof MultiQuestion2) {
            multiItem = (MultiQuestion2) item;
        }

        if (multiItem != null) {
            this.appearance = multiItem.getAppearance();
        }

        this.setEngineContext(engineContext);
        // This runs last because it fills memberDeclaratorMap, selectedMap and currentAnswers,
        // which must already exist. Any SdkException from it leaves the constructor.
        this.loadAnswers(engineContext, this.getRootDeclarator$mobilesdk_release(), item);
    }

    private final QuestionAnswer createQuestionAnswer(SurveyEngineState engineContext, ItemOption cm, Question2 item) throws SdkException {
        // Only CompoundOption members can be answers. Anything else aborts construction with
        // SdkException naming the code and type.
        if (!(cm instanceof CompoundOption)) {
            throw new SdkException(new StringBuilder("Cannot cast declarator member: Code=").append(cm.getCode())
                    .append(", Type=").append(cm.getType()).toString());
        } else {
            // The option points to its own declarator by id. That declarator, not the root one,
            // holds this option's stored answer and label tokens.
            QuestionDeclarator declarator = item.getDeclarator(((CompoundOption) cm).getDeclaratorId());
            QuestionText text = new QuestionText(PlatformUtils.resolveTokenText(declarator.tokens, engineContext.renderState, engineContext.currentPosition), false, 2, null);
            String code = cm.getCode();
            this.memberDeclaratorMap.put(code, declarator);
            // The stored answer is loaded before getValue reads it, so selectedMap starts from the
            // saved state.
            this.getDataStore$mobilesdk_release().loadAnswer(engineContext, declarator);
            this.selectedMap.put(declarator.id, (this.getValue(declarator)));
            // The answer is created as a non-header with an empty child list.
            return new QuestionAnswer(code, text, false, 4, null);
        }
    }

    /**
     * Builds a header entry with isHeader true. A member that is not a CodedOption raises
     * SdkException, which is rethrown unchecked so no throws clause is needed.
     */
    private final QuestionAnswer createQuestionAnswerGroup(SurveyEngineState engineContext, ItemOption cm) {
        try {
            if (!(cm instanceof CodedOption)) {
                throw new SdkException(new StringBuilder("Cannot cast declarator member: Code=").append(cm.getCode())
                        .append(", Type=").append(cm.getType()).toString());
            }
            CodedOption declarator = (CodedOption) cm;
            QuestionText text = new QuestionText(PlatformUtils.resolveTokenText(declarator.getTexts(), engineContext.renderState, engineContext.currentPosition), false, 2, null);
            return new QuestionAnswer(cm.getCode(), text, true);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private final boolean getValue(QuestionDeclarator declarator) {
        String answer = this.getDataStore$mobilesdk_release().getAnswer(String.class, declarator);
        if (answer != null) {
            if (Intrinsics.areEqual(answer, "1")) {
                return true;
            }
            Intrinsics.areEqual(answer, "0");
        }

        return false;
    }

    private final void loadAnswers(SurveyEngineState engineContext, QuestionDeclarator declarator, Question2 item) throws SdkException {
        Iterator<? extends ItemOption> iterator = declarator.options.iterator();
        // Tracks the latest header, and grouped answers attach to it. A plain option does not
        // reset it, so for the options [header H, grouped A, plain P, grouped B], both A and B end
        // up under H while P is top level. Grouped answers before any header are skipped entirely,
        // so they get no map entry and no stored answer is loaded for them.
        QuestionAnswer groupHeader = null;

        while (iterator.hasNext()) {
            ItemOption cm = iterator.next();
            switch (cm.getType()) {
                case GROUP_HEADER:
                    groupHeader = this.createQuestionAnswerGroup(engineContext, cm);
                    if (groupHeader != null) {
                        this.currentAnswers.add(groupHeader);
                    }
                    continue;
                case GROUP_ANSWER:
                    if (groupHeader != null) {
                        QuestionAnswer answer = this.createQuestionAnswer(engineContext, cm, item);
                        if (answer != null) {
                            groupHeader.add$mobilesdk_release(answer);
                        }
                    }
                    continue;
                default:
                    {
                        // An option of the wrong class throws SdkException here, which ends
                        // construction with no partial result.
                        QuestionAnswer answer = this.createQuestionAnswer(engineContext, cm, item);
                        if (answer != null) {
                            this.currentAnswers.add(answer);
                        }
                        continue;
                    }
            }
        }

    }

    private SurveyEngineState getEngineContext() {
        return (SurveyEngineState) this.engineContextDelegate.getValue($$delegatedProperties[0]);
    }

    private void setEngineContext(SurveyEngineState engineContext) {
        this.engineContextDelegate.setValue($$delegatedProperties[0], engineContext);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
