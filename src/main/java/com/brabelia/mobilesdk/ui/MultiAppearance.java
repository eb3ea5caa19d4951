/*
 * Appearance choices CHECK_BOXES and ANSWER_BUTTONS; Gson reads and writes each as the string of
 * its number, "0" or "1", and getValue returns that number.
 */
package com.brabelia.mobilesdk.ui;

import com.google.gson.annotations.SerializedName;

public enum MultiAppearance {
    @SerializedName("0") CHECK_BOXES(0),
    @SerializedName("1") ANSWER_BUTTONS(1);

    private final int value;

    MultiAppearance(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
