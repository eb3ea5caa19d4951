/*
 * Survey answer for a coded question whose stored value is a single option code; labels come from
 * the declarator's options. The label of the current answer is cached in cachedValue2 until store
 * clears it. The option label and code lists are built on first use and then returned unchanged.
 * domainLabels and domainValues wrap their work in pushQualifier and popQualifier, and pop on both
 * the cached path and the built path. Membership checks compare a code with the resolved value.
 */
package app.survey;

import app.error.SdkException;
import app.error.UnsupportedFunctionException;
import app.ops.ItemKind;
import app.ops.ItemType;
import app.ops.SurveyEngineState;
import app.platform.PlatformUtils;
import app.survey.state.ScriptContext;
import declarations.CodedOption;
import declarations.ItemOption;
import declarations.QuestionDeclarator;
import kotlin.jvm.internal.Intrinsics;
import survey.model.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class CodedItem extends SurveyAnswer {
    public CodedItem(SurveyEngineState survey, Node item, QuestionDeclarator declarator, List<String> qualifier) {
        super(survey, item, declarator, qualifier);
    }

    @Override
    public String getInvalidCode() {
        return "CODED";
    }

    @Override
    public boolean isRelevant(ItemKind type) {
        return type == ItemKind.CODED;
    }

    @Override
    public <T> String store(Class<T> responseType, T data) throws SdkException, UnsupportedFunctionException {
        Object value = super.store(responseType, data);
        // Storing a new answer drops the cached label, so the next lookup reflects the new answer.
        this.cachedValue2 = null;
        return (String) value;
    }

    /**
     * Label of the current answer, filled by getValueLabel or describe and cleared by store.
     */
    public String cachedValue2;

    @Override
    public String getValueLabel() {
        if (cachedValue2 != null) {
            return cachedValue2;
        }
        // Resolved at the survey's current position when cached; a later position change does not
        // refresh it.
        cachedValue2 = getValueLabelAt(this.survey.currentPosition);
        return cachedValue2;
    }

    @Override
    public String value() {
        return this.resolveValue();
    }

    @Override
    public String getValueLabelAt(int pos) {
        // Resolve the stored answer
        String answer = this.survey.questionRenderer
                .getQualifiedValue(String.class, this.declarator, this.qualifier);

        // Example: answer "2" with options coded "1" and "2" returns option "2"'s text resolved at
        // pos. A matching option that is not a CodedOption yields null.
        if (answer != null) {
            // Return the label of the coded item
            for (ItemOption option : this.declarator.options) {
                if (Intrinsics.areEqual(option.getCode(), answer)) {
                    CodedOption res = (option instanceof CodedOption) ? (CodedOption) option : null;
                    return res == null ? null : PlatformUtils.resolveTokenText(res.getTexts(), this.survey.renderState, pos);
                }
            }

            // An answer that matches no option code throws instead of giving a null label.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        } else {
            // Without an answer, ask the progress tracker
            if (this.survey.renderState.runCodeMode == 1) {
                return null;
            }
            return this.survey.progressTracker.getNoResponseText(pos);
        }
    }

    /**
     * Option labels, set once by domainLabels and not cleared in this class.
     */
    public List<String> cachedValues;
    /**
     * Option codes, set once by domainValues and not cleared in this class.
     */
    public List<String> cachedLabels;

    @Override
    public List<String> domainLabels() {
        this.pushQualifier();

        List<String> list;
        // The same list instance is returned on every later call, so all callers share it.
        if (this.cachedValues != null) {
            Intrinsics.checkNotNull(this.cachedValues);
            list = this.cachedValues;
            this.popQualifier();
            return list;
        } else {
            int pos = this.survey.currentPosition;
            ScriptContext qualifiedStorage = this.survey.renderState;
            list = new ArrayList<>();

            for (ItemOption o : this.declarator.options) {
                // Group headers are left out, and options that are not CodedOption are skipped as
                // well.
                if (o.getType() == ItemType.GROUP_HEADER) {
                    continue;
                } else {
                    CodedOption opt = (o instanceof CodedOption) ? (CodedOption) o : null;
                    if (opt != null) {
                        // Labels are resolved at the position that is current when the list is
                        // first built.
                        String label = PlatformUtils.resolveTokenText(opt.getTexts(), qualifiedStorage, pos);
                        list.add(label);
                    }
                }
            }

            this.popQualifier();
            this.cachedValues = list;
            return list;
        }
    }

    @Override
    public List<String> domainValues() {
        this.pushQualifier();

        List<String> list2;
        if (this.cachedLabels != null) {
            Intrinsics.checkNotNull(this.cachedLabels);
            list2 = this.cachedLabels;
            this.popQualifier();
            return list2;
        } else {
            list2 = new ArrayList<>();

            // Uses the same filtering as domainLabels, so codes and labels line up by index.
            for (ItemOption o : this.declarator.options) {
                if (o.getType() == ItemType.GROUP_HEADER) {
                    continue;
                } else {
                    CodedOption opt = (o instanceof CodedOption) ? (CodedOption) o : null;
                    if (opt != null) {
                        list2.add(opt.getCode());
                    }
                }
            }

            this.popQualifier();
            this.cachedLabels = list2;
            return list2;
        }
    }

    @Override
    public String describe() {
        // In runCodeMode 1 the raw code is described instead of its label.
        if (this.survey.renderState.runCodeMode == 1) {
            return this.resolveValue();
        }

        String cachedLabel = this.cachedValue2;
        if (cachedLabel == null) {
            cachedLabel = this.getValueLabelAt(this.survey.currentPosition);
            this.cachedValue2 = cachedLabel;
        }

        return cachedLabel;
    }

    @Override
    public boolean inc(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Always false when there is no answer, whatever the code.
        return this.hasValue() && Intrinsics.areEqual(value, this.resolveValue());
    }

    @Override
    public boolean anyString(List<String> values) {
        // True as soon as any code matches the answer; an empty list gives false.
        Iterator<String> v = values.iterator();

        while (v.hasNext()) {
            String val = v.next();
            if (this.inc(val)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean noneString(List<String> values) {
        // False as soon as any code matches the answer; an empty list gives true.
        Iterator<String> v = values.iterator();

        while (v.hasNext()) {
            String val = v.next();
            if (this.inc(val)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public List<String> members() {
        // With no answer, or with a code that resolves to null, the result is a new empty list.
        boolean val = this.hasValue();
        String res;
        if (val) {
            res = this.resolveValue();
            if (res != null) {
                return ab.c_2.G(new String[]{res});
            }
        }

        return new ArrayList<>();
    }
}
