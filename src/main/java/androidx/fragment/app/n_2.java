package androidx.fragment.app;

// R8 outline of data-class hashCode: adds a field's hash (0 for null) to the running hash and
// multiplies by the factor.
public final class n_2 {
    public static int d(Object field, int hash, int factor) {
        return (hash + (field == null ? 0 : field.hashCode())) * factor;
    }
}
