package app.survey.json;

import bb.p_2;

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

import ya.m_2;
import ya.n_2;
import ya.o_2;
import ya.r_2;

/**
 * Picks the FieldConstraint subclass from the integer "t" field and hands the whole object, "t"
 * included, to the context for that class.
 */
public final class ValidationRuleDeserializer implements n_2 {
    @Override
    public Object deserialize(o_2 json, Type typeOfT, m_2 context) {
        r_2 obj = json != null ? json.g() : null;
        j4_2.d(obj);
        int code = obj.k("t").a();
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
                constraint = (FieldConstraint) ((p_2.b_2) context).a(json, MultiItemsSelectedConstraintInfo.class);
            }
            break;
            case NUMBER: {
                j4_2.d(context);
                constraint = (FieldConstraint) ((p_2.b_2) context).a(json, NumberConstraintInfo.class);
            }
            break;
            case RANGE:
                j4_2.d(context);
                constraint = (FieldConstraint) ((p_2.b_2) context).a(json, RangeConstraintInfo.class);
                break;
            case SCRIPT: {
                j4_2.d(context);
                constraint = (FieldConstraint) ((p_2.b_2) context).a(json, ScriptConstraintInfo.class);
            }
            break;
            case SIZE: {
                j4_2.d(context);
                constraint = (FieldConstraint) ((p_2.b_2) context).a(json, SizeConstraintInfo.class);
            }
            break;
            // Constants without their own case, and any added later, fall back to
            // BasicConstraintInfo.
            default: {
                j4_2.d(context);
                constraint = (FieldConstraint) ((p_2.b_2) context).a(json, BasicConstraintInfo.class);
            }
        }

        return constraint;
    }
}
