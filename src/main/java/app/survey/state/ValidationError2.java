/*
 * Validation error with a fixed numeric code and a message that callers may replace.
 */
package app.survey.state;

import app.schema.FieldConstraint;

public final class ValidationError2 {

    public final int code;
    public String message;

    public ValidationError2(int code, FieldConstraint constraint, String message) {
        this.code = code;
        this.message = message;
    }

}
