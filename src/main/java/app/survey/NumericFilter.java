/*
 * Answer filter for items of kind NUMERIC or OPEN. It compares the number from parseNumber against
 * lists and ranges, and reports the invalid code "NUMERIC". Comparisons are exact double equality,
 * so 2.0 matches 2 but 0.1+0.2 does not match 0.3.
 */
package app.survey;

import app.ops.ItemKind;
import app.ops.SurveyEngineState;
import java.util.List;
import declarations.QuestionDeclarator;
import kotlin.jvm.internal.Intrinsics;
import survey.model.Node;

public final class NumericFilter extends OpenFilter {
    public NumericFilter(SurveyEngineState surveyEngineState, Node node, QuestionDeclarator questionDeclarator, List<String> list) {
        super(surveyEngineState, node, questionDeclarator, list);
        Intrinsics.checkNotNullParameter(node, "item");
    }

    @Override
    public String getInvalidCode() {
        return "NUMERIC";
    }

    @Override
    public boolean isRelevant(ItemKind itemKind) {
        return itemKind == ItemKind.NUMERIC || itemKind == ItemKind.OPEN;
    }

    @Override
    public boolean anyDouble(List<Double> list) {
        // Returns true at the first list value equal to the parsed number; an empty list gives
        // false. If the parsed number is NaN, nothing equals it and the result is false.
        double parseNumber = parseNumber();
        boolean found = false;
        for (Double value : list) {
            if (parseNumber == value.doubleValue()) {
                found = true;
            }
            if (found) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean noneDouble(List<Double> list) {
        // The opposite of anyDouble: false at the first equal value, true for an empty list, and
        // true for a NaN parsed number.
        double parseNumber = parseNumber();
        for (Double value : list) {
            boolean matched = true;
            if (parseNumber != value.doubleValue()) {
                matched = false;
            }
            if (matched) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean between(double min, double max) {
        double parseNumber = parseNumber();
        // Both bounds are inclusive: with min 1 and max 5, 5 passes and 5.01 fails. If min is
        // greater than max, or the parsed number is NaN, the result is false.
        return min <= parseNumber && parseNumber <= max;
    }
}
