package validators;

import app.ops.SurveyEngineState;
import model.Question;
import app.schema.FieldConstraint;
import app.schema.FragmentRule;
import state.ValidationError;

public final class PassThroughValidator extends BaseValidator{
  @Override
  public int getSeverity() {
    return 1;
  }

  /**
   * Always returns null, so a fragment rule never produces an error. Any other constraint type
   * throws ClassCastException here.
   */
  @Override
  public ValidationError validateConstraint(SurveyEngineState engineContext, FieldConstraint constraint, Question questionItem) {
    FragmentRule fragment = (FragmentRule)constraint;
    ValidationError validationError = null;
    return validationError;
  }

  public PassThroughValidator() {
    super(FragmentRule.class);
  }
}
