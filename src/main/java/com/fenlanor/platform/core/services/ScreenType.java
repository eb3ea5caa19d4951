package com.fenlanor.platform.core.services;

/**
 * The device class, read from R.integer.screenType (0 phone, 1 sw600dp tablet).
 */
public enum ScreenType {
    Phone(0),
    Tablet(1);

    public final int value;

    ScreenType(int value) {
        this.value = value;
    }
}
