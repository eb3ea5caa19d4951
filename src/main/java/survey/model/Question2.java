/*
 * Question node carrying a data type, validation constraints, mask settings, loop qualifiers and a
 * map of declarators. After Gson fills the fields, onJsonPostProcess attaches each declarator to
 * this question and registers it in the page renderer's declaratorCache of the current engine
 * context, so that context must be set before parsing. Every lookup lowercases the id before
 * checking the map, so only keys stored in lowercase can be found.
 */
package survey.model;

import com.brabelia.mobilesdk.core.framework.JsonPostProcessable;

import declarations.QuestionDeclarator;
import app.error.SdkException;
import app.ops.DisplayMode;
import app.ops.QuestionType2;
import app.ops.SurveyEngineState;
import app.ops.ValidationRule;
import app.schema.FieldConstraint;
import app.survey.json.SurveyGsonFactory;
import app.survey.state.QuestionLoader;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Question2 extends Node implements JsonPostProcessable{

    @SerializedName("dt")
    private DisplayMode dataType;

    @SerializedName("const") private List<FieldConstraint> constraints;

    @SerializedName("maskId") private int questionMaskId;
    @SerializedName("cleanOnMasking") private boolean cleanOnMasking;

    @SerializedName("decl") private Map<String, QuestionDeclarator> declarators;

    @SerializedName("lq") private List<String> loopQualifiers;

    // getters and helpers

    public final QuestionDeclarator getRootDeclarator() {
        // Any failure, including the SdkException for a missing root declarator, is rethrown
        // unchanged through sneakyThrow, so this method need not declare the checked exception.
        try {
            String qid = getId().toLowerCase();
            if (!hasDeclarator(getId())) {
                throw new SdkException("Cannot find root declarator: " + qid);
            }
            return Objects.requireNonNull(declarators.get(qid));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final QuestionDeclarator getDeclarator(String id) throws SdkException {
        // The id is lowercased for the lookup, so "Q1" and "q1" find the same entry.
        String qid = id.toLowerCase();
        if (!hasDeclarator(id)) {
            throw new SdkException("Cannot find declarator: " + qid);
        }
        return Objects.requireNonNull(declarators.get(qid));
    }

    public final boolean isMaskedOut(SurveyEngineState engineContext) {
        // A mask id of 0 means the question is never masked; otherwise a false script result masks
        // it.
        if (questionMaskId != 0) {
            return !engineContext.renderState.getScriptExecutor().runResult(boolean.class, "runcode_" + questionMaskId + "__()");
        }
        return false;
    }

    public final QuestionType2 getQuestionType() {
        return getNodeType();
    }

    /** Text for the NUMERIC_ERRORS placeholder of the numeric error message; the model holds none. */
    public final String getNumericErrors() {
        return "";
    }

    public final boolean isCleanOnMasking() {
        return cleanOnMasking;
    }

    public final Map<String, QuestionDeclarator> getDeclarators() {
        return declarators;
    }

    public final DisplayMode getDataType() {
        return dataType;
    }

    public final List<FieldConstraint> getConstraints () {
        return constraints;
    }

    public final List<String> getLoopQualifiers () {
        return loopQualifiers;
    }

    public final boolean hasDeclarator(String id) {
        // Only the lowercased id is looked up, so a map key containing uppercase letters never
        // matches.
        return declarators.containsKey(id.toLowerCase());
    }

    public final List<FieldConstraint> getConstraintsOfType (ValidationRule type) {
        // Builds a new list on each call, keeping constraint order, and returns an empty list when
        // nothing matches.
        List<FieldConstraint> result = new ArrayList<>();
        for (FieldConstraint constraint : constraints) {
            if (constraint.getType() == type)
                result.add(constraint);
        }
        return result;
    }

    @Override
    public void onJsonPostProcess() {
        Map<String, QuestionDeclarator> declarators = this.declarators;

        // The map key is both the id the declarator is attached under and its key in the loader's
        // cache.
        for(Map.Entry<String, QuestionDeclarator> kv : declarators.entrySet()) {
            // object references processing: Declarator should know its Question
            kv.getValue().attach(this, kv.getKey());

            // The engine context is fetched once per entry and must be non-null during parsing;
            // requireNonNull makes a missing context fail at once, while an empty map never asks
            // for it.
            SurveyEngineState e = SurveyGsonFactory.getEngineContext();
            Objects.requireNonNull(e);

            QuestionLoader loader = e.pageRenderer;
            loader.declaratorCache.put(kv.getKey(), kv.getValue());
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
