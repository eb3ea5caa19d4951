/*
 * Immutable value of a string and its ValueType, compared field by field: the string through
 * Intrinsics.areEqual, which treats two nulls as equal, and the type by identity.
 */
package survey.model;

import app.ops.ValueType;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

final public class TextToken {
    @SerializedName("v") private final String value;
    @SerializedName("t") private final ValueType type;

    public TextToken(String value, ValueType type) {
        this.value = value;
        this.type = type;
    }

    public ValueType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextToken)) return false;

        TextToken textToken = (TextToken) o;

        if (!Intrinsics.areEqual(value, textToken.value)) return false;
        if (type != textToken.type) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31 * first + second scheme as TextItem, so tokens with equal values and
        // the same type get equal hashes.
        int result = value.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TextToken(value=" + value + ", type=" + type + ')';
    }
}
