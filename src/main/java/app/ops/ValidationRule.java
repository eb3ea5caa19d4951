package app.ops;

import za.b_2;

/**
 * The annotation value and the code field hold the same number; change both together.
 */
public enum ValidationRule {
    @b_2("0") REQUIRED(0),
    @b_2("1") RANGE(1),
    @b_2("2") XSS_SAFE(2),
    @b_2("3") NUMBER(3),
    @b_2("4") SCRIPT(4),
    @b_2("5") MULTI_ITEM_SELECTED(5),
    @b_2("6") SIZE(6);

    public final int code;

    private ValidationRule(int code) {
        this.code = code;
    }
}
