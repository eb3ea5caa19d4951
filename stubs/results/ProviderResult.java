// Stand-in for a merged library result wrapper (not on the class path): the value it carries.
package results;

public final class ProviderResult {
    private final Object value;

    public ProviderResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
