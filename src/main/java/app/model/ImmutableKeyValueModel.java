/*
 * Stores a fixed key and a value; the constructor rejects a null key but accepts a null value, and
 * with no equals override two instances compare by identity.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable version of {@link KeyValueModel}.
 */
public final class ImmutableKeyValueModel {

    private final String key;

    private final String value;

    public ImmutableKeyValueModel(String key, String value) {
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
