package app.survey.state;

import com.brabelia.mobilesdk.surveyengine.validators.ResponseValidator;
import handlers.BaseHandler;
import app.ops.ValidationRule;
import validators.ItemCountValidator;
import validators.MaxLengthValidator;
import validators.NumericValidator;
import validators.PassThroughValidator;
import validators.RangeValidator;
import validators.RequiredValidator;
import validators.XssSafeValidator;

import java.util.Map;

/**
 * Maps each validation rule to a single validator instance shared by all lookups. Rules not listed
 * here have no entry.
 */
public final class ResponseValidatorRegistry extends BaseHandler {
    public final Map<ValidationRule, ResponseValidator> validatorsByType = wb.r_2.I(new vb.f_2[]{new vb.f_2<>(ValidationRule.REQUIRED, new RequiredValidator()), new vb.f_2<>(ValidationRule.RANGE, new RangeValidator()), new vb.f_2<>(ValidationRule.XSS_SAFE, new XssSafeValidator()), new vb.f_2<>(ValidationRule.NUMBER, new NumericValidator()), new vb.f_2<>(ValidationRule.SCRIPT, new PassThroughValidator()), new vb.f_2<>(ValidationRule.MULTI_ITEM_SELECTED, new ItemCountValidator()), new vb.f_2<>(ValidationRule.SIZE, new MaxLengthValidator())});
}
