package app.ops;

import annotations.EnumValue;

public enum PagePosition {
    @EnumValue("0")
    START(0),
    @EnumValue("1")
    END(1),
    @EnumValue("2")
    NORMAL(2),
    @EnumValue("3")
    NONE(3);

    PagePosition(int value) {
    }
}
