package validators;

import com.brabelia.mobilesdk.surveyengine.validators.ResponseValidator;
import app.ops.SurveyEngineState;
import survey.model.Question2;
import app.schema.FieldConstraint;
import app.survey.state.ValidationError2;

/**
 * Runs the typed check only when getSeverity() and the engine state allow it, and casts the
 * constraint to the subclass's rule type first.
 */
public abstract class BaseValidator<T extends FieldConstraint> implements ResponseValidator {
  @Override
  public ValidationError2 validate(SurveyEngineState engineContext, FieldConstraint constraint, Question2 questionItem) {
    int severity = getSeverity();
    // && binds tighter than ||, so severity 3 never looks at the mask or the direction.
    boolean isRevalidationResolvable = !(severity == 3 || (severity != 1 || engineContext.forwarding) && !questionItem.isMaskedOut(engineContext));

    // The cast is unchecked. A constraint of the wrong type only fails when the subclass's bridge
    // method casts it.
    return (isRevalidationResolvable) ? null : validateConstraint(engineContext, (T) constraint, questionItem);
  }

  public BaseValidator(Class<T> constraintClass) {
  }

  /**
   * When the constraint is checked: 3 always; 1 only once the survey has ended and the
   * question is not masked out; any other value whenever the question is not masked out.
   */
  public abstract int getSeverity();

  public abstract ValidationError2 validateConstraint(SurveyEngineState engineContext, T constraint, Question2 questionItem);

}
