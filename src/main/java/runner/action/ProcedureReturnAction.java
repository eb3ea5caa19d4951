/*
 * Returns from a procedure by popping the top entry of the navigation stack and jumping to the
 * state index it holds. Before the pop, any text after the first ':' of the top entry is read as a
 * loop context form. The form is ';'-separated entries of "loopId,index[,stateIndex]", which are
 * rebuilt into LoopContext objects and restored through the loop tracker. The action copies the
 * stack's closed flag into the state context and may save the pre-pop stack as the start page
 * context. It then hands the index to the registered JumpAction.
 */
package runner.action;

import android.util.Log;

import engine.ActionRegistry;
import app.context.StateContext;
import app.directive.StateStack;
import app.error.SdkException;
import app.runtimecache.Logger2;
import app.ops.OpCode;
import app.ops.SurveyEngineState;
import kotlin.jvm.internal.Reflection;
import app.survey.flow.Placeholder;
import loop.LoopContext;
import app.survey.state.LoopTracker;
import survey.model.DeclaratorNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ProcedureReturnAction extends BaseActionRunner<Placeholder> {
   @Override
   public void execute(SurveyEngineState engineContext, StateContext stateContext, Placeholder info) throws IOException, SdkException {
      if (Logger2.LogFlags.debugEnabled) {
         Log.d("MobileSDK", "\ud83d\udd36 ProcedureReturn ()");
      }
      StateStack controlState = engineContext.navigationState;
      String context;
      if (!controlState.states.isEmpty()) {
         // the loop context form follows the first ':' of the top state
         String topElement = controlState.states.get(controlState.states.size() - 1);
         context = topElement;
         // For example, a top entry of "12:L1,2" gives the context "L1,2". A ':' at position 0, or
         // no ':' at all, gives an empty context, so no loops are restored.
         int idx = topElement.indexOf(':');
         if (idx > 0) {
            int startIndex = topElement.indexOf(':');
            if (startIndex != -1) {
               context = topElement.substring(startIndex + 1, topElement.length());
            }
         } else {
            context = "";
         }
      } else {
         context = "";
      }

      String loopFormId = context;
      if (!(loopFormId.length() == 0)) {
         LoopTracker loopTracker = engineContext.layoutBuilder;
         SurveyEngineState trackerState = loopTracker.getEngineState();
         String loopForm = loopFormId;
         List<LoopContext> loopContexts;
         if (loopForm.length() == 0) {
            loopContexts = new ArrayList<>();
         } else {
            loopContexts = new ArrayList<>();
            // Splitting with -1 keeps empty entries, so "L1,2;" yields a second, empty entry,
            // which then fails the index parse below.
            Iterator<String> iterator = Arrays.asList(loopForm.split(";", -1)).iterator();

            while(iterator.hasNext()) {
               String context1 = iterator.next();
               List<String> lcontext = Arrays.asList(context1.split(",", -1));
               if (lcontext.isEmpty()) {
                  throw new SdkException("Invalid loop context Form value: " + loopForm);
               }

               String lcontextId = lcontext.get(0);

               // Any failure to read the second field, including a missing one, becomes an
               // SdkException.
               try {
                  Integer.parseInt(lcontext.get(1));
               } catch (Exception e) {
                  throw new SdkException("Invalid loop context value to get loop index: " + loopForm);
               }

               int loopValue = Integer.parseInt(lcontext.get(1));
               DeclaratorNode ldecl = trackerState.pageRenderer.loadLoop(lcontextId);
               // For flagged loops the index is clamped to the last option, so with four options a
               // stored 7 becomes 3.
               if (ldecl.isFlagged() && loopValue > ldecl.getDeclarator().options.size() - 1) {
                  loopValue = ldecl.getDeclarator().options.size() - 1;
               }

               // A third field is taken as the loop state index only when there are exactly three
               // fields, and it is parsed without the guard used above.
               Integer loopStateIndex = lcontext.size() == 3 ? Integer.valueOf(Integer.parseInt(lcontext.get(2))) : null;
               loopContexts.add(new LoopContext(ldecl, loopValue, loopStateIndex));
            }
         }

         loopTracker.restoreLoops(loopContexts);
      }

      // The closed flag is read from the stack before the pop.
      stateContext.closed = engineContext.navigationState.isClosed();
      String savedContext = engineContext.answerRenderer.dataStore.get(String.class, "start_page_context");
      String startContext;
      // The pre-pop stack is captured only while no start page context has been saved yet.
      if (savedContext != null && !(savedContext.length() == 0)) {
         startContext = null;
      } else {
         startContext = StateStack.serialize$default(engineContext.navigationState, false, 1);
      }

      StateStack navigationState = engineContext.navigationState;
      String popped = navigationState.states.pop();
      // The popped entry has its value stripped and is normalized, and the result must parse as an
      // integer state index.
      int jumpIndex = Integer.parseInt(navigationState.normalizeState(navigationState.stripValue(popped)));
      engineContext.pageState.setCurrentPosition(jumpIndex);
      // If the pop empties the stack while moving backward and before the interview has started,
      // the pre-pop stack is put back and saved. Later calls then see the saved value and skip this.
      if (startContext != null && StateStack.serialize$default(engineContext.navigationState, false, 1).length() == 0 && !engineContext.forwarding && !stateContext.started) {
         engineContext.navigationState.parseStates(startContext);
         engineContext.answerRenderer.recordValue("start_page_context", startContext);
      }

      // As in LoopAction, anything in the registry that is not a JumpAction is treated as missing
      // and raises an error.
      Object runner = ActionRegistry.actionRunners.get(OpCode.JMP);
      if (!(runner instanceof JumpAction)) {
         runner = null;
      }

      JumpAction actionRunner = (JumpAction)runner;
      if (actionRunner == null) {
         throw new SdkException("Cannot cast action runner: Type=" + OpCode.JMP + ", Cast=" + Reflection.getOrCreateKotlinClass(JumpAction.class));
      } else {
         actionRunner.jumpTo(engineContext, stateContext, jumpIndex);
      }
   }
}
