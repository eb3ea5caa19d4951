/*
 * Holds one key and value pair, both required non-null, with value semantics: two instances are
 * equal, and hash alike, exactly when both strings match.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class CustomDataModel {

    private String key;

    private String value;

    public CustomDataModel(String key, String value) {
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
        if (!(o instanceof CustomDataModel)) return false;

        CustomDataModel otherMyModel = (CustomDataModel) o;
        if (!Intrinsics.areEqual(key, otherMyModel.key)) return false;
        if (!Intrinsics.areEqual(value, otherMyModel.value)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals by combining the two string hashes as 31 times the key hash plus the
        // value hash; e.g. key hash 2 and value hash 3 give 65. Both fields are non-null from the
        // constructor, so no null guard is needed.
        int result = key.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RoomCustomDataModel(key=" + key + ", value=" + value + ")";
    }
}
