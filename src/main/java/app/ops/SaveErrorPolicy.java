package app.ops;

import annotations.EnumValue;

public enum SaveErrorPolicy {
    @EnumValue("0")
    CONTINUE_WITHOUT_STORING(0),
    @EnumValue("1")
    CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT(1),
    @EnumValue("2")
    ABORT(2);

    SaveErrorPolicy(int value) {
    }
}
