package app.sequence;

import functions.BlockFunction;
import lambdas.LambdaBase;
import runtime.Intrinsics;

public final class SequenceIteratorMapper extends LambdaBase implements BlockFunction {
    public static final SequenceIteratorMapper INSTANCE = new SequenceIteratorMapper();

    public SequenceIteratorMapper() {
        super(1);
    }

    /**
     * Turns each nested sequence into its iterator, which suits it as an iterator selector when
     * flattening a sequence of sequences.
     */
    @Override
    public Object invoke(Object o) {
        Sequence it = (Sequence) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.iterator();
    }
}
