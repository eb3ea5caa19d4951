/*
 * Accepts every FragmentRule answer: validateConstraint casts the constraint and always returns
 * null, so it never reports an error.
 */
package validators;

import app.ops.SurveyEngineState;
import survey.model.Question2;
import app.schema.FieldConstraint;
import app.schema.FragmentRule;
import app.survey.state.ValidationError2;

public final class PassThroughValidator extends BaseValidator{
  @Override
  public int getSeverity() {
    return 1;
  }

  @Override
  public ValidationError2 validateConstraint(SurveyEngineState engineContext, FieldConstraint constraint, Question2 questionItem) {
    // The cast throws ClassCastException if a constraint of another type reaches this method.
    FragmentRule fragment = (FragmentRule)constraint;
    ValidationError2 validationError = null;
    return validationError;
  }

  public PassThroughValidator() {
    super(FragmentRule.class);
  }
}
