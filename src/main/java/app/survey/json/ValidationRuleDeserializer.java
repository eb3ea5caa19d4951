package app.survey.json;



import app.ops.ValidationRule;

import app.schema.BasicConstraintInfo;
import app.schema.FieldConstraint;
import app.schema.MultiItemsSelectedConstraintInfo;
import app.schema.NumberConstraintInfo;
import app.schema.RangeConstraintInfo;
import app.schema.ScriptConstraintInfo;
import app.schema.SizeConstraintInfo;

import java.lang.reflect.Type;

import r7.j4_2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Picks the FieldConstraint subclass from the integer "t" field and hands the whole object, "t"
 * included, to the context for that class.
 */
public final class ValidationRuleDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject obj = json != null ? json.getAsJsonObject() : null;
        j4_2.d(obj);
        int code = obj.get("t").getAsInt();
        ValidationRule type = null;
        // The first constant whose code matches wins, so duplicate codes resolve to the earlier
        // declared one. With no match, type stays null, and switching on a null enum throws
        // NullPointerException.
        for (ValidationRule c : ValidationRule.values()) {
            if (c.code == code) {
                type = c;
                break;
            }

        }
        j4_2.d(type);
        FieldConstraint constraint = null;
        switch (type) {
            case MULTI_ITEM_SELECTED: {
                j4_2.d(context);
                constraint = (FieldConstraint) context.deserialize(json, MultiItemsSelectedConstraintInfo.class);
            }
            break;
            case NUMBER: {
                j4_2.d(context);
                constraint = (FieldConstraint) context.deserialize(json, NumberConstraintInfo.class);
            }
            break;
            case RANGE:
                j4_2.d(context);
                constraint = (FieldConstraint) context.deserialize(json, RangeConstraintInfo.class);
                break;
            case SCRIPT: {
                j4_2.d(context);
                constraint = (FieldConstraint) context.deserialize(json, ScriptConstraintInfo.class);
            }
            break;
            case SIZE: {
                j4_2.d(context);
                constraint = (FieldConstraint) context.deserialize(json, SizeConstraintInfo.class);
            }
            break;
            // Constants without their own case, and any added later, fall back to
            // BasicConstraintInfo.
            default: {
                j4_2.d(context);
                constraint = (FieldConstraint) context.deserialize(json, BasicConstraintInfo.class);
            }
        }

        return constraint;
    }
}
