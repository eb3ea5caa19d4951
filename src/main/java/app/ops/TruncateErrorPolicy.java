package app.ops;

import annotations.EnumValue;

public enum TruncateErrorPolicy {
    @EnumValue("0")
    CONTINUE_AND_TRUNCATE(0),
    @EnumValue("1")
    ABORT(1);

    TruncateErrorPolicy(int value) {
    }
}
