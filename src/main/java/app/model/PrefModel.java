/*
 * Keeps one key and value, both required non-null, with equality and hashing based on both
 * strings, so two instances holding the same pair are interchangeable in sets and maps.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class PrefModel {

    private String key;

    private String value;

    public PrefModel(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");

        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrefModel)) return false;

        PrefModel otherPreferenceModel = (PrefModel) o;
        if (!Intrinsics.areEqual(key, otherPreferenceModel.key)) return false;
        if (!Intrinsics.areEqual(value, otherPreferenceModel.value)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals as 31 times the key hash plus the value hash; reading the value through
        // getValue reaches the same field as equals does.
        int result = key.hashCode();
        result = 31 * result + getValue().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RoomPrefModel(key=" + key + ", value=" + value + ")";
    }
}
