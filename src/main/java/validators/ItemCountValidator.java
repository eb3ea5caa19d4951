/*
 * Counts how many sub-answers of a question are filled in and checks that count against a
 * NumberRule's required flag, exact count and min/max bounds. validateConstraint collects the
 * count through the engine's value accessor and passes it to the static createItemCountError. That
 * method decides pass or fail and, on failure, builds a localized message with error code 7. With
 * severity 1, BaseValidator runs this check only when engineContext.forwarding is set and the
 * question is not masked out.
 */
package validators;

import declarations.QuestionDeclarator;
import app.ops.RequirementState;
import app.ops.SurveyEngineState;
import holders.ErrorMessageBuilder;
import survey.model.Question2;
import app.schema.NumberRule;
import app.survey.state.SurveyValueAccessor;
import app.survey.state.ValidationError2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ItemCountValidator extends BaseValidator<NumberRule> {
  @Override
  public int getSeverity() {
    return 1;
  }

  @Override
  public ValidationError2 validateConstraint(SurveyEngineState engineContext, NumberRule constraint, Question2 questionItem) {
    SurveyValueAccessor validator = engineContext.questionRenderer;
    List<String> items = new ArrayList<String>();
    QuestionDeclarator root = questionItem.getRootDeclarator();
    for (Map.Entry<String, QuestionDeclarator> entry : questionItem.getDeclarators().entrySet()) {
      String code = entry.getKey();
      // The root declarator's entry is skipped, so only the other declarators are counted.
      if (Intrinsics.areEqual(code, root.name))
        continue;
      QuestionDeclarator declarator = entry.getValue();
      String response = validator.getValue(String.class, declarator);
      if (response != null) {
        // For declarators with flag bit 2 set, only a value of exactly "1" counts as selected. For
        // any other declarator, every non-null value counts, including an empty string.
        if ((declarator.flags & 2) != 0 ? Intrinsics.areEqual(response, "1") : true)
          items.add(response);
      }
    }
    return createItemCountError(engineContext, constraint, items.size());
  }

  public static final ValidationError2 createItemCountError(SurveyEngineState engineContext, NumberRule constraint, int itemsCount) {
    boolean skipSetup;
    // Zero items passes when the rule is NOT_REQUIRED and fails when it is REQUIRED. Otherwise,
    // with no equal, min or max set, the count passes unless the rule is REQUIRED with no items.
    // With bounds set, the count passes if any one of the set checks holds. Example: min 2 and max
    // 5 with 1 item fails. Equal 3 and min 4 with 3 items passes through the equal check.
    if (itemsCount != 0 || constraint.getRequiredType() != RequirementState.NOT_REQUIRED)
      if (itemsCount != 0 || constraint.getRequiredType() != RequirementState.REQUIRED)
        skipSetup = !constraint.hasEqual() && !constraint.isMinRangeValid() && !constraint.isMaxRangeValid() ? (constraint.getRequiredType() != RequirementState.REQUIRED || itemsCount > 0) : (constraint.hasEqual() && itemsCount == constraint.getEqual() || constraint.isMinRangeValid() && constraint.isMaxRangeValid() && itemsCount <= constraint.getMax() && itemsCount >= constraint.getMin() || constraint.isMinRangeValid() && !constraint.isMaxRangeValid() && itemsCount >= constraint.getMin() || constraint.isMaxRangeValid() && !constraint.isMinRangeValid() && itemsCount <= constraint.getMax());
      else
        skipSetup = false;
    else
      skipSetup = true;
    if (skipSetup)
      return null;

    ErrorMessageBuilder osb = new ErrorMessageBuilder(engineContext);
    osb.put("MIN_ITEMS", String.valueOf(constraint.getMin()));
    osb.put("MAX_ITEMS", String.valueOf(constraint.getMax()));

    String str = null;

    // With neither min nor max valid, the message comes from the exact count. Equal 1 picks the
    // singular MIN_1 text, and any other equal uses the MIN text with MIN_ITEMS set to the equal
    // value.
    if (!constraint.isMaxRangeValid() && !constraint.isMinRangeValid()) {
      if (constraint.getEqual() == 1) {
        str = engineContext.progressTracker.getTextForResource("WI_CTRL_ITEMS_SELECTED_MIN_1", engineContext.progressTracker.getLanguage().languageId);
        osb.setMessage(str);
        return new ValidationError2(7, constraint, osb.build());
      }
      str = engineContext.progressTracker.getTextForResource("WI_CTRL_ITEMS_SELECTED_MIN", engineContext.progressTracker.getLanguage().languageId);
      osb.put("MIN_ITEMS", String.valueOf(constraint.getEqual()));
    } else {
      // The text follows which bounds are set: both bounds give MINMAX, only min gives MIN, and
      // only max gives MAX.
      if (constraint.isMaxRangeValid() && constraint.isMinRangeValid()) {
        str = engineContext.progressTracker.getTextForResource("WI_CTRL_ITEMS_SELECTED_MINMAX", engineContext.progressTracker.getLanguage().languageId);
      } else if (!constraint.isMaxRangeValid()) {
        str = engineContext.progressTracker.getTextForResource("WI_CTRL_ITEMS_SELECTED_MIN", engineContext.progressTracker.getLanguage().languageId);
      } else {
        str = engineContext.progressTracker.getTextForResource("WI_CTRL_ITEMS_SELECTED_MAX", engineContext.progressTracker.getLanguage().languageId);
      }
    }
    osb.setMessage(str);
    return new ValidationError2(7, constraint, osb.build());
  }

  public ItemCountValidator() {
    super(NumberRule.class);
  }

}
