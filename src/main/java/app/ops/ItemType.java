package app.ops;

import za.b_2;

/**
 * The annotation value and the code field hold the same number; change both together.
 */
public enum ItemType {
    @b_2("0") NORMAL(0),
    @b_2("1") STANDALONE(1),
    @b_2("2") GROUP_HEADER(2),
    @b_2("3") GROUP_ANSWER(3),
    @b_2("4") EXPANDABLE_ANSWER(4),
    @b_2("5") EXTERNAL_ANSWER(5);

    public final int code;

    private ItemType(int code) {
        this.code = code;
    }
}
