/*
 * Collect parameters with put and a template with setMessage in any order, then call build for the
 * filled text.
 */
package holders;

import app.ops.SurveyEngineState;
import java.util.LinkedHashMap;
import java.util.Map;

/** Fills the {NAME} placeholders of a validation message text with the values put for them. */
public final class ErrorMessageBuilder {
    public final SurveyEngineState engineState;
    /**
     * Insertion order is kept, so replacements run in the order the names were first put. Putting
     * a name again replaces its value without moving it.
     */
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String message = "";

    public ErrorMessageBuilder(SurveyEngineState engineState) {
        this.engineState = engineState;
    }

    public final void put(String name, String value) {
        parameters.put(name, value);
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String build() {
        String text = message;
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            // Every occurrence is replaced, and a null value becomes "null". For example, "From
            // {MIN} to {MAX}" with MIN=1 and MAX=9 gives "From 1 to 9".
            text = text.replace("{" + parameter.getKey() + "}", String.valueOf(parameter.getValue()));
        }
        return text;
    }
}
