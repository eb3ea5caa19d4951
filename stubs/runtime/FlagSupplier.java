// Stand-in for a Play-services measurement flag supplier (not on the class path): the flag is off unless set.
package runtime;

public final class FlagSupplier {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    private final Flag flag = new Flag();

    public Flag get() {
        return flag;
    }

    public static final class Flag {
        public volatile boolean enabled;

        public boolean value() {
            return enabled;
        }
    }
}
