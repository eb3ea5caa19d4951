package app.ops;

import za.b_2;

public enum RequirementState {
    @b_2("0") BLANK(0),
    @b_2("1") REQUIRED(1),
    @b_2("2") NOT_REQUIRED(2);

    /**
     * The constructor argument is discarded; only the annotation value keeps the number.
     */
    private RequirementState(int value) {}
}
