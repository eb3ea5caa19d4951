/*
 * Ties a key and an optional value to a program key, with value equality over all three fields;
 * the program key and key must be non-null while the value may be null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramPrefModel {

    private String programKey;

    private String key;

    private String value;

    public ProgramPrefModel(String programKey, String key, String value) {
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(key, "key");

        this.programKey = programKey;
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getProgramKey() {
        return programKey;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProgramPrefModel)) return false;

        ProgramPrefModel otherProgramPreferenceModel = (ProgramPrefModel) o;
        if (!Intrinsics.areEqual(programKey, otherProgramPreferenceModel.programKey)) return false;
        if (!Intrinsics.areEqual(key, otherProgramPreferenceModel.key)) return false;
        if (!Intrinsics.areEqual(value, otherProgramPreferenceModel.value)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = programKey.hashCode();
        result = 31 * result + key.hashCode();
        // The value is the only field allowed to be null, so it contributes 0 when absent. In
        // equals, Intrinsics.areEqual treats two nulls as equal and a null against a non-null
        // value as unequal, which keeps the two methods consistent.
        result = 31 * result + (this.value == null ? 0 : this.value.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RoomProgramPrefModel(programKey=" + programKey + ", key=" + key + ", value=" + value + ")";
    }
}
