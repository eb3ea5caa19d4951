// Stand-in for a Play-services component runtime (not on the class path): a scope that resolves the registered value.
package runtime;

public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public static final ServiceLocator INSTANCE = instance;

    private final Scope scope = new Scope();

    public Scope getScope() {
        return scope;
    }

    public Scope getProvider() {
        return scope;
    }

    public static final class Scope {
        public Object value;

        public Object resolve() {
            return value;
        }
    }
}
