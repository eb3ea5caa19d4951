package app.sequence;

import functions.BlockFunction;
import lambdas.LambdaBase;

public final class IdentityTransform extends LambdaBase<Object> implements BlockFunction<Object, Object> {
    /**
     * Single shared instance; invoke hands back the same object it receives, including null.
     */
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    public IdentityTransform() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
