package app.sequence;

import functions.BlockFunction;
import lambdas.LambdaBase;

public final class IdentityFunction extends LambdaBase<Object> implements BlockFunction<Object, Object> {
    /**
     * Shared stateless instance; invoke returns its argument unchanged, null included.
     */
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    public IdentityFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
