/*
 * Five named constants with no fields or behavior of their own.
 */
package app.naming;

/**
 * A naming policy.
 */
public enum NamingPolicy {
    NO_POLICY,
    IDENTITY,
    CAMEL_CASE,
    PASCAL_CASE,
    LOWER_CASE_WITH_UNDERSCORES
}
