/*
 * Carries a key and a possibly null value; only the key is checked for null, and no setters exist,
 * so both stay as built.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class KeyValueModel {

    private String key;

    private String value;

    public KeyValueModel(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");

        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
