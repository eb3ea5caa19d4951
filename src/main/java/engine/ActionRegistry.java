/*
 * Maps action opcodes to the runners that execute them in one static EnumMap, filled once when the
 * class loads. An instance adds only the engine state it was built with. Several runner classes
 * serve related opcodes and are told apart by an int argument.
 */
package engine;

import app.ops.OpCode;
import app.ops.SurveyEngineState;
import com.brabelia.mobilesdk.surveyengine.runner.stateaction.StateActionRunner;
import java.util.EnumMap;
import java.util.Map;
import runner.action.*;

/** The runner of each action opcode; opcodes not listed run the generic FlowAction(1). */
public final class ActionRegistry {
    /**
     * Static and mutable, so every registry shares the same runner objects, and a put anywhere
     * changes the map for all of them. EnumMap iterates in OpCode declaration order and throws on
     * a null key.
     */
    public static final Map<OpCode, StateActionRunner> actionRunners = new EnumMap<>(OpCode.class);

    static {
        // STATUS and CND share ConditionAction and differ only by the argument, 1 here and 0 for
        // CND.
        actionRunners.put(OpCode.STATUS, new ConditionAction(1));
        actionRunners.put(OpCode.JMP, new JumpAction());
        actionRunners.put(OpCode.S_JMP, new SectionJmpAction());
        // CALLBLOCK uses FlowAction(0) and STOP uses FlowAction(2), the same class as the default
        // runner, with a different argument.
        actionRunners.put(OpCode.CALLBLOCK, new FlowAction(0));
        actionRunners.put(OpCode.SCRIPT, new ScriptAction());
        // DISPLAY and STORE share DisplayStoreAction, with 0 and 1 respectively.
        actionRunners.put(OpCode.DISPLAY, new DisplayStoreAction(0));
        actionRunners.put(OpCode.PROC_RET, new ProcedureReturnAction());
        actionRunners.put(OpCode.START, new StartAction());
        actionRunners.put(OpCode.STOP, new FlowAction(2));
        actionRunners.put(OpCode.EXIT, new ExitAction());
        actionRunners.put(OpCode.PRE_PROC, new PreProcAction());
        actionRunners.put(OpCode.STORE, new DisplayStoreAction(1));
        // The check opcodes (C_REQ, C_NUM, C_RG, C_SIZE, CHECK_XSS_SAFE,
        // CONTROL_MULTI_ITEMS_SELECTED, V_SCRIPT) each get their own value reader.
        actionRunners.put(OpCode.C_REQ, new RequiredValueReader());
        actionRunners.put(OpCode.ERR_JMP, new ErrorJumpAction());
        actionRunners.put(OpCode.CND, new ConditionAction(0));
        actionRunners.put(OpCode.DIRECTIVE, new DirectiveAction());
        actionRunners.put(OpCode.C_NUM, new NumberValueReader());
        actionRunners.put(OpCode.C_RG, new RangeValueReader());
        actionRunners.put(OpCode.C_SIZE, new SizeValueReader());
        actionRunners.put(OpCode.CHECK_XSS_SAFE, new XssSafeValueReader());
        actionRunners.put(OpCode.CONTROL_MULTI_ITEMS_SELECTED, new MultiItemValueReader());
        actionRunners.put(OpCode.LOOP, new LoopAction());
        actionRunners.put(OpCode.V_SCRIPT, new ScriptValueReader());
    }

    public final SurveyEngineState engineState;

    public ActionRegistry(SurveyEngineState engineState) {
        this.engineState = engineState;
    }
}
