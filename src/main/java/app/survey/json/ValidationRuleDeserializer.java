/*
 * Gson deserializer for FieldConstraint that maps the integer "t" to a ValidationRule constant and
 * reads the same JSON again as the rule class the switch selects, with StringRule for known rules
 * that have no case. Codes with no ValidationRule constant fail the null check after the search,
 * so they never reach the default.
 */
package app.survey.json;



import app.ops.ValidationRule;

import schema.StringRule;
import app.schema.FieldConstraint;
import app.schema.NumberRule;
import app.schema.DecimalRule;
import app.schema.DoubleRangeRule;
import app.schema.FragmentRule;
import app.schema.WidthRule;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ValidationRuleDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject obj = json != null ? json.getAsJsonObject() : null;
        Intrinsics.checkNotNull(obj);
        // A missing "t" makes get return null and this line throw; a non-numeric value throws from
        // getAsInt.
        int code = obj.get("t").getAsInt();
        ValidationRule type = null;
        for (ValidationRule c : ValidationRule.values()) {
            if (c.code == code) {
                type = c;
                break;
            }

        }
        Intrinsics.checkNotNull(type);
        FieldConstraint constraint = null;
        // Constant names do not match the classes they select, e.g. NUMBER builds DecimalRule and
        // MULTI_ITEM_SELECTED builds NumberRule, so map rules by this switch and not by name.
        switch (type) {
            case MULTI_ITEM_SELECTED: {
                Intrinsics.checkNotNull(context);
                constraint = (FieldConstraint) context.deserialize(json, NumberRule.class);
            }
            break;
            case NUMBER: {
                Intrinsics.checkNotNull(context);
                constraint = (FieldConstraint) context.deserialize(json, DecimalRule.class);
            }
            break;
            case RANGE:
                Intrinsics.checkNotNull(context);
                constraint = (FieldConstraint) context.deserialize(json, DoubleRangeRule.class);
                break;
            case SCRIPT: {
                Intrinsics.checkNotNull(context);
                constraint = (FieldConstraint) context.deserialize(json, FragmentRule.class);
            }
            break;
            case SIZE: {
                Intrinsics.checkNotNull(context);
                constraint = (FieldConstraint) context.deserialize(json, WidthRule.class);
            }
            break;
            // Every ValidationRule constant without its own case is read as StringRule.
            default: {
                Intrinsics.checkNotNull(context);
                constraint = (FieldConstraint) context.deserialize(json, StringRule.class);
            }
        }

        return constraint;
    }
}
