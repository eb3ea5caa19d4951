/*
 * Lists nine item kinds as a plain enum that carries no values.
 */
package app.ops;

public enum ItemKind {
    CODED,
    OPEN,
    DICHOTOMY,
    COMPOUND,
    NUMERIC,
    EXTERNAL,
    DATE,
    BOOL,
    GEO
}
