package com.brabelia.mobilesdk.ui;

import app.serialization.EnumValue;

public enum OpenTextAppearance {
    @EnumValue("0") TEXT_FIELD(0),
    @EnumValue("1") PARAGRAPH(1),
    @EnumValue("2") ESSAY(2);

    private final int value;

    OpenTextAppearance(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
