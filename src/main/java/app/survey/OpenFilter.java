/*
 * Answer filter for OPEN items that describes an answer by the value from resolveValue. It reports
 * the invalid code "OPEN"; NumericFilter extends it to accept NUMERIC items as well.
 */
package app.survey;

import app.ops.ItemKind;
import app.ops.SurveyEngineState;
import java.util.List;
import declarations.QuestionDeclarator;
import kotlin.jvm.internal.Intrinsics;
import survey.model.Node;

public class OpenFilter extends SurveyAnswer {
    @Override
    public String describe() {
        String OpenAnswerValue = resolveValue();
        SurveyEngineState engine = this.survey;
        // When runCodeMode is 1, the value is returned even if it is null. Otherwise a null value
        // is replaced by the progress tracker's no-response text for the current position.
        return engine.renderState.runCodeMode == 1
                ? OpenAnswerValue
                : OpenAnswerValue != null
                ? OpenAnswerValue
                : engine.progressTracker.getNoResponseText(engine.currentPosition);
    }

    public OpenFilter(SurveyEngineState SurveyEngineState, Node node, QuestionDeclarator param, List<String> list) {
        super(SurveyEngineState, node, param, list);
        Intrinsics.checkNotNullParameter(node, "item");
    }

    @Override
    public String getInvalidCode() {
        return "OPEN";
    }

    @Override
    public boolean isRelevant(ItemKind itemKind) {
        return itemKind == ItemKind.OPEN;
    }
}
