/*
 * Moves the state context to a state index inside a section, one step forward or back from a given
 * position in the section's list of state indexes. The step is skipped when a break is requested
 * or when any field has validation errors, such as those CheckAction records. Both paths log their
 * outcome. LoopAction reaches this method through execute.
 */
package runner.action;

import android.util.Log;

import app.context.StateContext;
import app.runtimecache.Logger2;
import app.ops.SurveyEngineState;
import app.survey.flow.StateLocation;
import info.SectionInfo;

public final class SectionJmpAction extends BaseActionRunner<StateLocation> {
   @Override
   public void execute(SurveyEngineState engineContext, StateContext stateContext, StateLocation info) {
      String message = "SectionJmpAction ( section=" + info.getSectionId() + ", idx=" + info.getStateIndex() + " )";
      if (Logger2.LogFlags.debugEnabled) {
         Log.d("MobileSDK", "\ud83d\udd36 " + message);
      }
      this.jumpToSection(engineContext, stateContext, info.getSectionId(), info.getStateIndex());
   }

   public final void jumpToSection(SurveyEngineState engineContext, StateContext stateContext, int section, int fromIdx) {
      // An error recorded under any field blocks the jump, not only errors for questions in this
      // section.
      boolean errorFlag = !engineContext.navigator.errorsByField.isEmpty();
      StringBuilder builder;
      String suffix;
      if (!stateContext.breakRequested && !errorFlag) {
         SectionInfo secInfo = engineContext.pageState.getSections().get(section);
         int newIdx;
         // fromIdx is a position within the section's state indexes. Moving forward it moves one
         // later, otherwise one earlier.
         if (engineContext.forwarding) {
            newIdx = fromIdx + 1;
         } else {
            newIdx = fromIdx - 1;
         }
         int index;
         if (!secInfo.getStateIndexes().isEmpty()) {
            Object value;
            // For example, take the indexes [10,20,30]. Moving back from position -1 gives -2 and
            // so the last entry, 30. Moving back from 0 gives -1 and so the section's first index.
            // Moving forward from 2 gives 3 and so the section's last index. Moving forward from 0
            // gives 20.
            if (newIdx == -2) {
               value = secInfo.getStateIndexes().get(secInfo.getStateIndexes().size() - 1);
               index = ((Number)value).intValue();
            } else if (newIdx == -1) {
               index = secInfo.getFirstIndex();
            } else if (newIdx >= secInfo.getStateIndexes().size()) {
               index = secInfo.getLastIndex();
            } else {
               value = secInfo.getStateIndexes().get(newIdx);
               index = ((Number)value).intValue();
            }
         } else {
            // A section with no state indexes always goes to its last index.
            index = secInfo.getLastIndex();
         }

         // Only this branch changes stateId, so a blocked jump leaves the current state as it was.
         stateContext.stateId = index;
         builder = new StringBuilder().append("\tSectionJump ( newIdx=").append(newIdx).append(", state");
         builder.append(stateContext.stateId);
         suffix = ") )";
      } else {
         builder = new StringBuilder("SectionJump ( Break=");
         builder.append(stateContext.breakRequested);
         builder.append(", ErrorFlag=");
         builder.append(errorFlag);
         suffix = ", Redirect=,Skipping=NOT )";
      }

      Logger2.logInstance.logIndented(builder.append(suffix).toString(), 1);
   }
}
