/*
 * Seven appearance choices numbered 0 to 6. Gson serializes each as the string of its number, for
 * example STAR_RATING as "5", and getValue returns that same number as an int.
 */
package com.brabelia.mobilesdk.ui;

import com.google.gson.annotations.SerializedName;

public enum SingleAppearance {
    @SerializedName("0") RADIO_BUTTON(0),
    @SerializedName("1") ANSWER_BUTTONS(1),
    @SerializedName("2") DROP_DOWN(2),
    @SerializedName("3") SLIDER(3),
    @SerializedName("4") HORIZONTAL_RATING_SCALE(4),
    @SerializedName("5") STAR_RATING(5),
    @SerializedName("6") GRID_BARS(6);

    private final int value;

    SingleAppearance(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
