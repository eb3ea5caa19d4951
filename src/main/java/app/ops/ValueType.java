package app.ops;

import za.b_2;

/**
 * Annotation strings equal the constructor numbers, which run 0 to 2.
 */
public enum ValueType {
    @b_2("0")
    UNKNOWN(0),
    @b_2("1")
    STRING(1),
    @b_2("2")
    SCRIPT(2);

    ValueType(int i) {
    }
}
