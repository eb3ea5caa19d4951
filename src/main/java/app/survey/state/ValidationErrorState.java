/*
 * Validation errors grouped by field key; the LinkedHashMap keeps fields in insertion order.
 */
package app.survey.state;

import module.BaseModule;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ValidationErrorState extends BaseModule {
    public Map<String, List<ValidationError2>> errorsByField = new LinkedHashMap<>();
}
