/*
 * Reads and writes answer values for declarators, choosing between an in-memory store the accessor
 * creates itself and the respondent store passed in. Declarators with flag 0x20 use the in-memory
 * store, keyed by plain name. All others use the respondent store under a key from buildKey, which
 * joins the name, the suffix, and each qualifier with its resolved loop value. The unqualified
 * getter and setter pass an empty loop argument list to the qualified ones.
 */
package app.survey.state;

import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;

import declarations.QuestionDeclarator;
import handlers.BaseHandler;
import kotlin.jvm.internal.Intrinsics;
import store.InMemoryDataStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class SurveyValueAccessor extends BaseHandler {
    public final SurveyDataStore respondentStore;
    /**
     * Each accessor creates its own instance here, separate from the respondent store.
     */
    public final SurveyDataStore sharedStore = new InMemoryDataStore();

    public SurveyValueAccessor(SurveyDataStore surveyDataStore) {
        this.respondentStore = surveyDataStore;
    }

    public final <T> T getValue(Class<T> type, QuestionDeclarator declarator) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        return (T) getQualifiedValue(type, declarator, new ArrayList());
    }

    public final <T> T getQualifiedValue(Class<T> type, QuestionDeclarator declarator, List<String> loopQualifyArgs) {
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        Intrinsics.checkNotNullParameter(loopQualifyArgs, "loopQualifyArgs");
        // Loop values come from the layout builder, given the declarator's qualifiers and the
        // caller's loop arguments. Its result supplies buildKey's values by position.
        List<String> resolveOnDemand = getEngineState().layoutBuilder.resolveLoopValues(declarator.qualifiers, loopQualifyArgs);
        String qualifyName = declarator.name;
        // flag 0x20: value lives in the shared store under the plain name
        if ((declarator.flags & 0x20) != 0) {
            return this.sharedStore.get(type, qualifyName);
        }
        String buildKey = buildKey(declarator, resolveOnDemand);
        return this.respondentStore.get(type, buildKey);
    }

    public final <T> void setValue(QuestionDeclarator declarator, T value) {
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        setQualifiedValue(declarator, new ArrayList(), value);
    }

    public final <T> void setQualifiedValue(QuestionDeclarator declarator, List<String> loopQualifyArgs, T value) {
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        Intrinsics.checkNotNullParameter(loopQualifyArgs, "loopQualifyArgs");
        // Each write swaps in a new empty executor cache on the engine's render state before
        // storing. Any cached answers are therefore discarded on every write, shared-store writes
        // included.
        getEngineState().renderState.executorCache = new LinkedHashMap<>();
        List<String> resolveOnDemand = getEngineState().layoutBuilder.resolveLoopValues(declarator.qualifiers, loopQualifyArgs);
        String qualifyName = declarator.name;
        // flag 0x20: value lives in the shared store under the plain name
        if ((declarator.flags & 0x20) != 0) {
            this.sharedStore.set(qualifyName, value);
        } else {
            String buildKey = buildKey(declarator, resolveOnDemand);
            this.respondentStore.set(buildKey, value);
        }
    }

    /**
     * keys is read by qualifier index, so it needs at least as many entries as
     * declarator.qualifiers, or keys.get throws IndexOutOfBoundsException. Example: name Q3,
     * suffix a, qualifiers [brand, wave] and keys [2, 1] give "Q3_a,brand=2,wave=1". With no
     * qualifiers the key is just "Q3_a".
     */
    public final String buildKey(QuestionDeclarator declarator, List<String> keys) {
        String str = declarator.name + "_" + declarator.suffix;
        int i = 0;
        for (Object obj : declarator.qualifiers) {
            int i2 = i + 1;
            if (i < 0) {
                ab.c_2.M();
                throw null;
            }
            str = str + "," + ((String) obj) + '=' + keys.get(i);
            i = i2;
        }
        return str;
    }
}
