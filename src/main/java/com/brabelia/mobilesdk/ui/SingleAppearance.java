package com.brabelia.mobilesdk.ui;

import app.serialization.EnumValue;

public enum SingleAppearance {
    @EnumValue("0") RADIO_BUTTON(0),
    @EnumValue("1") ANSWER_BUTTONS(1),
    @EnumValue("2") DROP_DOWN(2),
    @EnumValue("3") SLIDER(3),
    @EnumValue("4") HORIZONTAL_RATING_SCALE(4),
    @EnumValue("5") STAR_RATING(5),
    @EnumValue("6") GRID_BARS(6);

    private final int value;

    SingleAppearance(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
