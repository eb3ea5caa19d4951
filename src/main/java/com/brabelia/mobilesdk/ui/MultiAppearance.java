package com.brabelia.mobilesdk.ui;

import app.serialization.EnumValue;

public enum MultiAppearance {
    @EnumValue("0") CHECK_BOXES(0),
    @EnumValue("1") ANSWER_BUTTONS(1);

    private final int value;

    MultiAppearance(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
