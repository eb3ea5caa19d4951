/*
 * Appearance choices of a numeric field or a slider; Gson maps them to and from "0" and "1", and
 * getValue returns the same number as an int.
 */
package com.brabelia.mobilesdk.ui;

import com.google.gson.annotations.SerializedName;

public enum NumericAppearance {
    @SerializedName("0") NUMERIC_FIELD(0),
    @SerializedName("1") NUMERIC_SLIDER(1);

    private final int value;

    NumericAppearance(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
