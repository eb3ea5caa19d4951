package validators;

import app.ops.SurveyEngineState;
import lists.ListUtils;
import model.Question;
import schema.StringRule;
import app.survey.state.SurveyValueAccessor;
import state.ValidationError;
import text.StringSplitter;

import java.util.List;

public final class XssSafeValidator extends BaseValidator<StringRule> {
  public static final XssSafeValidator INSTANCE = null;
  /**
   * The check reads index 0 and 1 directly, so this list must keep exactly these two entries in
   * this order.
   */
  public static final List<String> BRACKETS = ListUtils.arrayListOf(new String[]{"<", ">"});

  @Override
  public int getSeverity() {
    // Severity 2 is checked before the survey ends, but only while the question is not masked out.
    return 2;
  }

  @Override
  public ValidationError validateConstraint(SurveyEngineState engineContext, StringRule constraint, Question questionItem) {
    SurveyValueAccessor validator = engineContext.questionRenderer;
    String response = validator.getValue(String.class, questionItem.getRootDeclarator());
    ValidationError validationError = createXssError(engineContext,constraint,response);
    return validationError;
  }

  public static final ValidationError createXssError(SurveyEngineState engineContext, StringRule constraint, String response) {
    ValidationError validationError = null;
    boolean isSafe = true;
    // only a response containing both brackets is rejected
    if (response != null)
      isSafe = !StringSplitter.contains(response, (String) XssSafeValidator.BRACKETS.get(0), false, 2) || !StringSplitter.contains(response, (String) XssSafeValidator.BRACKETS.get(1), false, 2);

    // "a < b" passes because it holds only one bracket. "<b>" fails with code 3; a null answer
    // never does.
    if (!isSafe)
      validationError = new ValidationError(3, constraint,engineContext.progressTracker.getTextForResource("WI_XSS_SAFE_ERROR_11", engineContext.progressTracker.getLanguage().languageId));

    return validationError;
  }

  public XssSafeValidator() {
    super(StringRule.class);
  }
}
