/*
 * Gson deserializer that picks the concrete ActionInfo subclass from the integer in the JSON field
 * "t" and passes the same JSON back to the context to build it. The code is matched against each
 * OpCode's code by linear search, and the resulting constant selects one target class in the
 * switch. Known constants without a case fall to Placeholder. The context is asked for a concrete
 * class rather than ActionInfo, so with an exact-type registration this deserializer is not
 * re-entered for the same element.
 */
package app.survey.json;



import app.ops.OpCode;

import app.survey.flow.Block;
import app.survey.flow.Branch;
import flow.ErrorState;
import app.survey.flow.FragmentRef;
import app.survey.flow.JumpTable;
import app.survey.flow.PageRef;
import app.survey.flow.ParamRef;
import app.survey.flow.Placeholder;
import app.survey.flow.QuestionAnchor;
import app.survey.flow.QuestionCursor;
import app.survey.flow.QuestionHandle;
import app.survey.flow.QuestionLink;
import app.survey.flow.QuestionMarker;
import app.survey.flow.QuestionNode;
import app.survey.flow.QuestionPointer;
import app.survey.flow.QuestionSlot;
import app.survey.flow.QuestionTarget;
import app.survey.flow.State;
import app.survey.flow.StateLocation;
import app.survey.flow.StatusHolder;

import app.actions.ActionInfo;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ActionInfoDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null element leaves obj null and the check below throws instead of returning null; a
        // non-object element throws in getAsJsonObject.
        JsonObject obj = json != null ? json.getAsJsonObject() : null;
        Intrinsics.checkNotNull(obj);
        // A missing "t" makes get return null and this line throw; a non-numeric value throws from
        // getAsInt.
        int code = obj.get("t").getAsInt();
        OpCode type = null;
        // The first constant whose code equals the value wins; if two constants shared a code, the
        // earlier-declared one would be chosen.
        for (OpCode c : OpCode.values()) {
            if (c.code == code) {
                type = c;
                break;
            }

        }
        // An unknown code leaves type null and fails here rather than reaching the default case,
        // so every code needs an OpCode constant before it can be parsed.
        Intrinsics.checkNotNull(type);
        ActionInfo actionInfo = null;
        // Each case reads the whole element again as the concrete class, so the subclass fields
        // come from the same object that carried "t".
        switch (type) {
            case STATUS: {
                Intrinsics.checkNotNull(context);
                // The cast requires each target class to be an ActionInfo; any other class would
                // throw ClassCastException here.
                actionInfo = (ActionInfo) context.deserialize(json, StatusHolder.class);
            }
            break;
            case JMP: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, State.class);
            }
            break;
            case S_JMP: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, StateLocation.class);
            }
            break;
            case CALLBLOCK: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, Block.class);
            }
            break;
            case SCRIPT: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, FragmentRef.class);
            }
            break;
            case DISPLAY: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, PageRef.class);
            }
            break;
            case PRE_PROC: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, QuestionPointer.class);
            }
            break;
            case STORE: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, QuestionCursor.class);
            }
            break;
            case C_REQ: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, QuestionTarget.class);
            }
            break;
            case ERR_JMP: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, ErrorState.class);
            }
            break;
            case CND: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, Branch.class);
            }
            break;
            case DIRECTIVE: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, ParamRef.class);
            }
            break;
            case C_NUM: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, QuestionLink.class);
            }
            break;
            case C_RG: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, QuestionAnchor.class);
            }
            break;
            case C_SIZE: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, QuestionMarker.class);
            }
            break;
            case CHECK_XSS_SAFE: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, QuestionSlot.class);
            }
            break;
            case CONTROL_MULTI_ITEMS_SELECTED: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, QuestionNode.class);
            }
            break;
            case LOOP: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, JumpTable.class);
            }
            break;
            case V_SCRIPT: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, QuestionHandle.class);
            }
            break;
            // Any OpCode constant without its own case is read as Placeholder instead of failing,
            // unlike a code with no constant at all.
            default: {
                Intrinsics.checkNotNull(context);
                actionInfo = (ActionInfo) context.deserialize(json, Placeholder.class);
            }
        }

        return actionInfo;
    }
}
