/*
 * Survey answer whose stored code counts as set unless it is null, empty or "0". describe shows
 * the raw value in runCodeMode 1. Otherwise it shows the item text, prefixed with "NOT " for code
 * "0", or the no-response text when there is no value.
 */
package app.survey;

import app.ops.ItemKind;
import app.ops.SurveyEngineState;
import app.platform.PlatformUtils;

import declarations.QuestionDeclarator;
import kotlin.jvm.internal.Intrinsics;
import survey.model.Node;
import survey.model.TextItem;

import java.util.List;

public final class DichotomyItem extends SurveyAnswer {
  public DichotomyItem(SurveyEngineState survey, Node item, QuestionDeclarator declarator, List<String> qualifier) {
    super(survey, item, declarator, qualifier);
  }

  @ Override
  public String getInvalidCode() {
    return "DICHOTOMY";
  }

  @ Override
  public boolean isRelevant(ItemKind type) {
    return type == ItemKind.DICHOTOMY;
  }

  @ Override
  public boolean hasValue() {
    String value = resolveValue();
    // Example: null, "" and "0" give false, while "1" gives true.
    boolean flag = (value == null || Intrinsics.areEqual(value, "0") ? false : value.length() != 0);
    return flag;
  }

  @ Override
  public String describe() {
    SurveyEngineState engineContext;
    String code;
    List<TextItem> listTextItem;
    String prefix;
    String text;

    engineContext = survey;
    int runCodeMode = engineContext.renderState.runCodeMode;
    String runtimeValue = "";
    if (runCodeMode == 1) {
      runtimeValue = resolveValue();
    } else {
      code = resolveValue();
      if (code != null) {
        listTextItem = declarator.texts;
        engineContext = survey;
        // The text is the declarator's own text at the current position, not an option label.
        text = PlatformUtils.resolveTokenText(listTextItem, engineContext.renderState, engineContext.currentPosition);
        prefix = "";
        // A stored "0" is still described, as the negated text, even though hasValue treats it as
        // unanswered.
        if (Intrinsics.areEqual(code, "0")) {
          prefix = "NOT ";
        }
        return new StringBuilder().append(prefix).append(text).toString();
      } else {
        SurveyEngineState engineContext8 = survey;
        Intrinsics.checkNotNullParameter(engineContext8, "engineContext");
        return engineContext8.progressTracker.getNoResponseText(engineContext8.currentPosition);
      }
    }
    return runtimeValue;
  }
}
