/*
 * Rejects a numeric answer outside a DoubleRangeRule's optional lower and upper bounds, reporting
 * code 5 with a localized range message. With severity 2, BaseValidator runs it whenever the
 * question is not masked out, whatever engineContext.forwarding is.
 */
package validators;

import app.ops.SurveyEngineState;
import survey.model.Question2;
import app.schema.DoubleRangeRule;
import app.survey.state.SurveyValueAccessor;
import app.survey.state.TextResourceLoader;
import app.survey.state.ValidationError2;

public final class RangeValidator extends BaseValidator<DoubleRangeRule> {

  @Override
  public int getSeverity() {
    return 2;
  }

  @Override
  public ValidationError2 validateConstraint(SurveyEngineState engineContext, DoubleRangeRule constraint, Question2 questionItem) {
    SurveyValueAccessor validator = engineContext.questionRenderer;
    Double response = validator.getValue(double.class, questionItem.getRootDeclarator());
    return createRangeError(engineContext, constraint, response);
  }

  public static final ValidationError2 createRangeError(SurveyEngineState engineContext, DoubleRangeRule constraint, Double response) {
    ValidationError2 validationError = null;
    boolean inRange = true;
    // A missing answer is treated as in range.
    if (response != null) {
      Number lowNum = constraint.getMin();
      if (lowNum != null) {
        double lower = lowNum.doubleValue();
        boolean lowInclusive = constraint.isMinInclusive();
        double d = response;
        // An inclusive bound admits the bound value itself and an exclusive bound does not. With
        // min 0 exclusive, 0 fails and 0.1 passes. A null bound is not checked at all.
        if (lowInclusive ? d < lower : d <= lower)
          inRange = false;
      }
      Number highNum = constraint.getMax();
      if (highNum != null) {
        double higher = highNum.doubleValue();
        boolean highInclusive = constraint.isMaxInclusive();
        double d = response;
        // The upper bound follows the same rule: max 10 inclusive accepts 10, while max 10
        // exclusive rejects it.
        if (highInclusive ? d > higher : d >= higher)
          inRange = false;
      }
    }

    if (!inRange) {
      TextResourceLoader progressTracker2 = engineContext.progressTracker;
      validationError = new ValidationError2(5, constraint, progressTracker2.getTextForResource("WI_RANGE_ERROR_11", progressTracker2.getLanguage().languageId));
    }

    return validationError;
  }

  public RangeValidator() {
    super(DoubleRangeRule.class);
  }
}
