/*
 * Reports code 1 when a StringRule question has no answer, choosing the message text by question
 * type. Severity 1 limits this check to runs where engineContext.forwarding is set and the
 * question is not masked out.
 */
package validators;

import app.ops.SurveyEngineState;
import survey.model.Question2;
import schema.StringRule;
import app.survey.state.SurveyValueAccessor;
import app.survey.state.ValidationError2;

public final class RequiredValidator extends BaseValidator<StringRule> {

  @Override
  public int getSeverity() {
    return 1;
  }

  @Override
  public ValidationError2 validateConstraint(SurveyEngineState engineContext, StringRule constraint, Question2 questionItem) {
    SurveyValueAccessor validator = engineContext.questionRenderer;
    String response = validator.getValue(String.class, questionItem.getRootDeclarator());
    return createRequiredError(engineContext, constraint, response, questionItem);
  }

  public static final ValidationError2 createRequiredError(SurveyEngineState engineContext, StringRule constraint, String response, Question2 questionItem) {
    ValidationError2 validationError = null;

    boolean isAnswered;
    // Only null or the empty string count as unanswered, so a lone space satisfies the rule.
    if (response == null || response.length() == 0)
      isAnswered = false;
    else
      isAnswered = true;

    if (!isAnswered) {
      // SINGLE and MULTI questions get the WI_REQUIRED_11 text, and every other question type gets
      // WI_OPEN_REQUIRED_11.
      switch (questionItem.getQuestionType()) {
        case SINGLE:
        case MULTI:
          validationError = new ValidationError2(1,constraint, engineContext.progressTracker.getTextForResource("WI_REQUIRED_11", engineContext.progressTracker.getLanguage().languageId));
          break;
        default:
          validationError = new ValidationError2(1, constraint, engineContext.progressTracker.getTextForResource("WI_OPEN_REQUIRED_11", engineContext.progressTracker.getLanguage().languageId));
          break;
      }

    }

    return validationError;
  }

  public RequiredValidator() {
    super(StringRule.class);
  }
}
