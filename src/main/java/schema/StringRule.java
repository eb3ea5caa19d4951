package schema;

import app.schema.FieldConstraint;

/** A rule with no parameters beyond its type (required, XSS-safe). */
public final class StringRule extends FieldConstraint {
}
