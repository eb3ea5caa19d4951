/*
 * Runs the validation constraints of one question that match a rule type chosen by the subclass,
 * and records each failure under the question's id. Subclasses supply the question id from the
 * action info and the rule type. The node is loaded through the page renderer, and each
 * constraint's validator is looked up by type in the script runner's registry. Errors go into the
 * navigator's per-field map, where SectionJmpAction reads them to block section jumps. A blank
 * node is accepted with no checks, and any other node that is not a question raises an error.
 */
package runner.action;

import com.brabelia.mobilesdk.surveyengine.validators.ResponseValidator;

import app.context.StateContext;
import app.error.SdkException;
import app.runtimecache.Logger2;
import app.ops.SurveyEngineState;
import app.ops.ValidationRule;
import app.schema.FieldConstraint;
import app.actions.ActionInfo;
import app.survey.state.ResponseValidatorRegistry;
import app.survey.state.ValidationError2;
import app.survey.state.ValidationErrorState;
import survey.model.BlankNode;
import survey.model.Node;
import survey.model.Question2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CheckAction<T extends ActionInfo> extends BaseActionRunner<T> {
   /**
    * Returns the id of the question whose constraints are checked and under which failures are
    * stored.
    */
   public abstract String getValue(T info);

   /**
    * Only the constraints of the question that have this type are run.
    */
   public abstract ValidationRule getCheckType();

   @Override
   public void execute(SurveyEngineState engineContext, StateContext stateContext, T info) throws IOException, SdkException {
      String questionId = this.getValue(info);
      ValidationRule checkType = this.getCheckType();
      Logger2.logInstance.logIndented("CheckAction: " + checkType + " ( qid=" + questionId + " )", 1);
      Node question = engineContext.pageRenderer.loadQuestion(questionId);
      if (question instanceof Question2) {
         Question2 questionItem = (Question2)question;
         for (FieldConstraint constraint : questionItem.getConstraintsOfType(checkType)) {
            ResponseValidatorRegistry registry = engineContext.scriptRunner;
            ResponseValidator validator = registry.validatorsByType.get(constraint.getType());
            // A constraint with no registered validator ends the whole check with an exception,
            // and errors already added by earlier constraints stay recorded.
            if (validator == null) {
               throw new SdkException("Not supported validation for constraint: " + constraint.getType());
            }

            ValidationError2 error = validator.validate(registry.getEngineState(), constraint, questionItem);
            if (error != null) {
               ValidationErrorState errorState = engineContext.navigator;
               // Errors for one question build up across constraints and across repeated runs,
               // because nothing here clears the list.
               List<ValidationError2> errors = errorState.errorsByField.get(questionId);
               if (errors != null) {
                  errors.add(error);
               } else {
                  // The fixed-size list from Arrays.asList is copied into an ArrayList so that the
                  // add above works on later failures.
                  errorState.errorsByField.put(questionId, new ArrayList<>(Arrays.asList(error)));
               }
               Logger2.logInstance.logIndented("Failed " + checkType + " ( qid=" + questionId + " )", 2);
            }
         }

         // Returns here so that the node-type check below applies only to nodes that are not
         // questions.
         return;
      }

      // A BlankNode ends the action quietly, with nothing validated or recorded.
      if (!(question instanceof BlankNode)) {
         throw new SdkException("Invalid question item type: " + questionId);
      }
   }
}
