/*
 * Appearance choices TEXT_FIELD, PARAGRAPH and ESSAY; Gson maps them to and from "0", "1" and "2",
 * and getValue returns the matching int.
 */
package com.brabelia.mobilesdk.ui;

import com.google.gson.annotations.SerializedName;

public enum OpenTextAppearance {
    @SerializedName("0") TEXT_FIELD(0),
    @SerializedName("1") PARAGRAPH(1),
    @SerializedName("2") ESSAY(2);

    private final int value;

    OpenTextAppearance(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
