/*
 * Rejects a text answer that contains angle brackets, reporting code 3 with a localized message.
 * Severity 2 means it runs whenever the question is not masked out.
 */
package validators;

import app.ops.SurveyEngineState;
import kotlin.collections.CollectionsKt;
import survey.model.Question2;
import schema.StringRule;
import app.survey.state.SurveyValueAccessor;
import app.survey.state.ValidationError2;
import text.StringSplitter;

import java.util.List;

public final class XssSafeValidator extends BaseValidator<StringRule> {
  public static final XssSafeValidator INSTANCE = null;
  /**
   * Index 0 holds the opening bracket and index 1 the closing one, and createXssError reads them
   * by position.
   */
  public static final List<String> BRACKETS = CollectionsKt.arrayListOf(new String[]{"<", ">"});

  @Override
  public int getSeverity() {
    return 2;
  }

  @Override
  public ValidationError2 validateConstraint(SurveyEngineState engineContext, StringRule constraint, Question2 questionItem) {
    SurveyValueAccessor validator = engineContext.questionRenderer;
    String response = validator.getValue(String.class, questionItem.getRootDeclarator());
    ValidationError2 validationError = createXssError(engineContext,constraint,response);
    return validationError;
  }

  public static final ValidationError2 createXssError(SurveyEngineState engineContext, StringRule constraint, String response) {
    ValidationError2 validationError = null;
    // The flag starts true, so a null answer passes.
    boolean isSafe = true;
    // only a response containing both brackets is rejected
    if (response != null)
      isSafe = !StringSplitter.contains(response, XssSafeValidator.BRACKETS.get(0), false, 2) || !StringSplitter.contains(response, XssSafeValidator.BRACKETS.get(1), false, 2);

    // The order of the brackets is not checked: "<b>" and ">x<" both fail, while "a<b" and "a>b"
    // pass.
    if (!isSafe)
      validationError = new ValidationError2(3, constraint,engineContext.progressTracker.getTextForResource("WI_XSS_SAFE_ERROR_11", engineContext.progressTracker.getLanguage().languageId));

    return validationError;
  }

  public XssSafeValidator() {
    super(StringRule.class);
  }
}
