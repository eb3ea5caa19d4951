/*
 * Maps each of seven validation rules to one validator instance, created when the registry is
 * built, so the same instances serve every lookup.
 */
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

public final class ResponseValidatorRegistry extends BaseHandler {
    /**
     * A rule with no entry here gets null from Map.get. SCRIPT is paired with the pass-through
     * validator rather than a checking one.
     */
    public final Map<ValidationRule, ResponseValidator> validatorsByType = wb.r_2.I(new kotlin.Pair[]{new kotlin.Pair<>(ValidationRule.REQUIRED, new RequiredValidator()), new kotlin.Pair<>(ValidationRule.RANGE, new RangeValidator()), new kotlin.Pair<>(ValidationRule.XSS_SAFE, new XssSafeValidator()), new kotlin.Pair<>(ValidationRule.NUMBER, new NumericValidator()), new kotlin.Pair<>(ValidationRule.SCRIPT, new PassThroughValidator()), new kotlin.Pair<>(ValidationRule.MULTI_ITEM_SELECTED, new ItemCountValidator()), new kotlin.Pair<>(ValidationRule.SIZE, new MaxLengthValidator())});
}
