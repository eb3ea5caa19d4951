package app.ops;

import annotations.EnumValue;

public enum StoreErrorPolicy {
    @EnumValue("0")
    ABORT(0),
    @EnumValue("1")
    CONTINUE_WITHOUT_STORING(1);

    StoreErrorPolicy(int value) {
    }
}
