/*
 * Pairs a required key with an optional value that cannot change after construction; only the key
 * is null-checked, so getValue may return null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class FinalKeyValueModel {

    private final String key;

    private final String value;

    public FinalKeyValueModel(String key, String value) {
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
