package com.fenlanor.platform.generated.core;

/**
 * Keys of the platform's settings in the device preferences store.
 */
public enum PlatformDevicePrefKey {
    SERVER_URL("serverUrl"),
    LAST_CUSTOM_URL("lastCustomUrl"),
    PUSH_TOKEN("pushToken"),
    DEVICE_TOKEN("deviceToken");

    private final String text;

    PlatformDevicePrefKey(String text) {
        this.text = text;
    }

    public String toText() {
        return text;
    }
}
