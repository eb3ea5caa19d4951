/*
 * Checks that a text answer parses as a number and fits a DecimalRule's precision and scale,
 * reporting code 6 with one of three localized messages. checkNumeric returns a status code, and
 * createNumericError maps that code to a message or to no error. Severity 3 runs this check on
 * every validation.
 */
package validators;

import collections.CollectionUtils;
import app.ops.SurveyEngineState;
import holders.ErrorMessageBuilder;
import kotlin.text.StringsKt;
import survey.model.Question2;
import app.schema.DecimalRule;
import app.survey.state.SurveyValueAccessor;
import app.survey.state.TextResourceLoader;
import app.survey.state.ValidationError2;


import text.StringSplitter;

import java.util.List;

public final class NumericValidator extends BaseValidator<DecimalRule> {

  @Override
  public ValidationError2 validateConstraint(SurveyEngineState engineContext, DecimalRule constraint, Question2 questionItem) {
    SurveyValueAccessor validator = engineContext.questionRenderer;
    String response = validator.getValue(String.class, questionItem.getRootDeclarator());
    return createNumericError(engineContext,constraint,response,questionItem);
  }

  public static final ValidationError2 createNumericError(SurveyEngineState engineContext, DecimalRule constraint, String response, Question2 questionItem) {
    ValidationError2 validationError = null;
    // Subtracting one gives these cases: 0 for not a number, 1 for too many digits before the
    // point, and 2 for too many after it. A value of 3 means a valid or null answer, which falls
    // through with no error.
    int errorKind = checkNumeric(constraint, response) - 1;
    if (errorKind != 0) {
      if (errorKind == 1) {
        TextResourceLoader progressTracker = engineContext.progressTracker;
        validationError = new ValidationError2(6, constraint, progressTracker.getTextForResource("WI_PRECISION_ERROR_11", progressTracker.getLanguage().languageId));
      } else if (errorKind == 2) {
        TextResourceLoader progressTracker2 = engineContext.progressTracker;
        validationError = new ValidationError2(6, constraint, progressTracker2.getTextForResource("WI_SCALE_ERROR_11", progressTracker2.getLanguage().languageId));
      }
    } else {
      // Unparseable input gets the question's own numeric-error text in the NUMERIC_ERRORS
      // placeholder.
      ErrorMessageBuilder osb = new ErrorMessageBuilder(engineContext);
      osb.put("NUMERIC_ERRORS", questionItem.getNumericErrors());
      TextResourceLoader progressTracker3 = engineContext.progressTracker;
      osb.setMessage(progressTracker3.getTextForResource("WI_NUMERIC_ERROR_11", progressTracker3.getLanguage().languageId));
      validationError = new ValidationError2(6, constraint, osb.build());
    }
    return validationError;
  }

  public static final int checkNumeric(DecimalRule constraint, String val) {
    if (val == null)
      return 4;

    String s = StringSplitter.trim(val).toString();
    Double dub = StringsKt.toDoubleOrNull(s);
    if (dub != null) {
      dub.doubleValue();
      // The digits allowed before the point are precision minus scale when scale is positive. For
      // example, precision 5 and scale 2 allow 3, so "1234.5" returns 2 and "12.345" returns 3.
      int maxBefore = constraint.getPrecision();
      if (constraint.getScale() > 0)
        maxBefore -= constraint.getScale();

      String sep = ".";
      List<String> decimalSplit = StringSplitter.split(s, new String[]{sep}, false, 0, 6);
      String beforeDecimal = CollectionUtils.first(decimalSplit);
      int beforeCount = beforeDecimal != null ? beforeDecimal.length() : 0;
      // A leading minus sign is not counted as a digit, so "-123" has 3 digits before the point.
      if ((beforeDecimal != null ? beforeDecimal.startsWith("-") : false))
        beforeCount--;

      int afterCount = 0;
      Object lastOrNull = CollectionUtils.lastOrNull(decimalSplit);
      // Digits after the point are counted only when the text splits into exactly two parts around
      // the point. An integer answer has none.
      if (lastOrNull != null && decimalSplit.size() == 2)
        afterCount = ((CharSequence) CollectionUtils.last(decimalSplit)).length();

      if (beforeCount > maxBefore)
        return 2;
      if (afterCount > constraint.getScale())
        return 3;
      return 4;

    } else
      return 1;
  }

  @Override
  public int getSeverity() {
    return 3;
  }

  public NumericValidator() {
    super(DecimalRule.class);
  }
}
