/*
 * Advances or rewinds one loop over the options of its declarator, then passes the chosen jump
 * target to the section-jump runner. The engine state's forwarding flag sets the direction. Moving
 * forward, the stored loop index goes up by one. Moving back, it goes down by one, starting past
 * the last option when no index is stored. Entering an iteration stores the index, writes that
 * option's value into the declarator through the question renderer and rebuilds the loop key,
 * while running out of options exits the loop. The four possible outcomes select the back,
 * loop-back, loop-forward or forward location of the jump info.
 */
package runner.action;

import android.util.Log;

import engine.ActionRegistry;
import app.context.StateContext;
import app.error.SdkException;
import app.runtimecache.Logger2;
import app.ops.OpCode;
import app.ops.SurveyEngineState;
import kotlin.jvm.internal.Reflection;
import app.survey.flow.JumpTable;
import app.survey.flow.StateLocation;
import declarations.ItemOption;
import app.survey.state.LoopTracker;
import survey.model.DeclaratorNode;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

public final class LoopAction extends BaseActionRunner<JumpTable> {
   @Override
   public void execute(SurveyEngineState engineContext, StateContext stateContext, JumpTable info) throws Exception {
      String message = "LoopAction ( loopStmt=" + info.getLoopId() + " )";
      if (Logger2.LogFlags.debugEnabled) {
         Log.d("MobileSDK", "\ud83d\udd36 " + message);
      }
      // The section-jump runner comes from the shared registry, and anything other than a
      // SectionJmpAction counts as missing and raises an error.
      Object runner = ActionRegistry.actionRunners.get(OpCode.S_JMP);
      if (!(runner instanceof SectionJmpAction)) {
         runner = null;
      }

      BaseActionRunner actionRunner = (SectionJmpAction)runner;
      if (actionRunner == null) {
         throw new SdkException("Cannot cast action runner: Type=" + OpCode.S_JMP + ", Cast=" + Reflection.getOrCreateKotlinClass(SectionJmpAction.class));
      } else {
         DeclaratorNode loopStmt = engineContext.pageRenderer.loadLoop(info.getLoopId());
         LoopTracker loopTracker = engineContext.layoutBuilder;
         boolean loopJump = false;
         // 1: back exit, 2: back into an iteration, 3: forward into an iteration, 4: forward exit
         int jumpKind;
         if (loopTracker.getEngineState().forwarding) {
            // The loop value is cleared first and is set again only if an iteration is entered.
            loopTracker.putLoopValue(loopStmt.getId(), (Integer)null);
            List<? extends ItemOption> declaratorOptions = loopStmt.getDeclarator().options;
            if (!declaratorOptions.isEmpty() || loopStmt.isFlagged()) {
               Integer loopIndex = loopTracker.getLoopIndex(loopStmt.getId());
               int index;
               // For example, a stored index of 1 becomes 2. With no stored index this is the
               // first entry, so the loop is pushed on the loop stack and starts at 0.
               if (loopIndex != null) {
                  index = loopIndex + 1;
               } else {
                  loopTracker.loopStack.add(loopStmt);
                  index = 0;
               }

               loopTracker.putLoopIndex(loopStmt.getId(), index);
               // A flagged loop fails only after its new index has been stored.
               if (loopStmt.isFlagged()) {
                  throw new Exception("☠️ Not supported function");
               }

               // With three options, index 3 is past the end and exits the loop, while indexes 0
               // to 2 select that option.
               if (index >= declaratorOptions.size()) {
                  loopTracker.exitLoop(loopStmt);
               } else {
                  ItemOption option = declaratorOptions.get(index);
                  loopTracker.putLoopValue(loopStmt.getId(), index);
                  loopTracker.getEngineState().questionRenderer.setValue(loopStmt.getDeclarator(), option.getValue());
                  // The loop key is rebuilt only after the index and the declarator value have
                  // been stored.
                  loopTracker.buildLoopKey();
                  loopJump = true;
               }
            } else {
               // A loop that has no options and is not flagged clears its index and rebuilds the
               // key. It then pops the top of the loop stack if this loop's id appears anywhere in
               // the stack.
               loopTracker.putLoopIndex(loopStmt.getId(), (Integer)null);
               loopTracker.buildLoopKey();
               Stack<DeclaratorNode> loopStack = loopTracker.loopStack;
               boolean onStack = false;
               Iterator<DeclaratorNode> iterator = loopStack.iterator();
               while (iterator.hasNext()) {
                  if (Objects.equals(iterator.next().getId(), loopStmt.getId())) {
                     onStack = true;
                     break;
                  }
               }

               if (onStack) {
                  loopTracker.loopStack.pop();
               }
            }

            jumpKind = loopJump ? 3 : 4;
         } else {
            loopTracker.putLoopValue(loopStmt.getId(), (Integer)null);
            List<? extends ItemOption> options = loopStmt.getDeclarator().options;
            if (!options.isEmpty() || loopStmt.isFlagged()) {
               Integer loopIndex = loopTracker.getLoopIndex(loopStmt.getId());
               int lastIndex;
               // For example, with three options and no stored index the loop is pushed and
               // lastIndex is 3, so the index becomes 2, the last option. A stored index of 0
               // becomes -1, which exits the loop.
               if (loopIndex != null) {
                  lastIndex = loopIndex;
               } else {
                  loopTracker.loopStack.add(loopStmt);
                  lastIndex = loopStmt.getDeclarator().options.size();
               }

               int index = lastIndex - 1;
               loopTracker.putLoopIndex(loopStmt.getId(), index);
               if (index == -1) {
                  loopTracker.exitLoop(loopStmt);
               } else {
                  // Here the flagged check runs only after the exit test, so a flagged loop that
                  // reaches -1 exits without an error.
                  if (loopStmt.isFlagged()) {
                     throw new Exception("☠️ Not supported function");
                  }

                  ItemOption option = options.get(index);
                  loopTracker.putLoopValue(loopStmt.getId(), index);
                  loopTracker.getEngineState().questionRenderer.setValue(loopStmt.getDeclarator(), option.getValue());
                  loopTracker.buildLoopKey();
                  loopJump = true;
               }
            } else {
               // Moving back through a loop with no options only clears its index and rebuilds the
               // key, and the loop stack is left unchanged.
               loopTracker.putLoopIndex(loopStmt.getId(), (Integer)null);
               loopTracker.buildLoopKey();
            }

            jumpKind = loopJump ? 2 : 1;
         }

         StateLocation jumpLocation;
         // Both branches above set jumpKind to a value from 1 to 4, each mapping to one location
         // of the jump info.
         switch (jumpKind) {
            case 1:
               jumpLocation = info.getBackJumpAction();
               break;
            case 2:
               jumpLocation = info.getLoopBackJumpAction();
               break;
            case 3:
               jumpLocation = info.getLoopForwardJumpAction();
               break;
            case 4:
               jumpLocation = info.getForwardJumpAction();
               break;
            default:
               return;
         }

         // The jump goes through the section-jump runner, which may skip it when a break is
         // requested or errors are recorded.
         actionRunner.run(engineContext, stateContext, jumpLocation);
      }
   }
}
