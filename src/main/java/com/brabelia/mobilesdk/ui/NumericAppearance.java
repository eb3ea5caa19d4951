package com.brabelia.mobilesdk.ui;

import app.serialization.EnumValue;

public enum NumericAppearance {
    @EnumValue("0") NUMERIC_FIELD(0),
    @EnumValue("1") NUMERIC_SLIDER(1);

    private final int value;

    NumericAppearance(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
