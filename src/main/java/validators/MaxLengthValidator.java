/*
 * Rejects a text answer longer than a WidthRule's field width, reporting code 4 with the width
 * filled into MAX_SIZE. Severity 3 means BaseValidator runs it on every validation, regardless of
 * masking or engineContext.forwarding.
 */
package validators;

import app.ops.SurveyEngineState;
import holders.ErrorMessageBuilder;
import survey.model.Question2;
import app.schema.WidthRule;
import app.survey.state.SurveyValueAccessor;
import app.survey.state.ValidationError2;

public final class MaxLengthValidator extends BaseValidator<WidthRule> {

  @Override
  public int getSeverity() {
    return 3;
  }

  @Override
  public ValidationError2 validateConstraint(SurveyEngineState engineContext, WidthRule constraint, Question2 questionItem) {
    SurveyValueAccessor validator = engineContext.questionRenderer;
    String response = validator.getValue(String.class, questionItem.getRootDeclarator());
    return createMaxLengthError(engineContext,constraint,response);
  }

  public static final ValidationError2 createMaxLengthError(SurveyEngineState engineContext, WidthRule constraint, String response) {
    ValidationError2 validationError = null;

    if (!isWithinLength(constraint, response)) {
      ErrorMessageBuilder osb = new ErrorMessageBuilder(engineContext);
      osb.setMessage(engineContext.progressTracker.getTextForResource("WI_TOO_LONG_11", engineContext.progressTracker.getLanguage().languageId));
      osb.put("MAX_SIZE", String.valueOf(constraint.getFieldWidth()));
      validationError = new ValidationError2(4, constraint, osb.build());
    }

    return validationError;
  }

  public static final boolean isWithinLength(WidthRule constraint, String response) {
    boolean withinLength = true;

    // A null answer counts as within length. Otherwise the comparison is inclusive, so a width of
    // 10 accepts 10 characters and rejects "hello world" at 11.
    if (response != null)
      withinLength = response.length() <= constraint.getFieldWidth();

    return withinLength;
  }

  public MaxLengthValidator() {
    super(WidthRule.class);
  }
}
