/*
 * Singleton function that casts its argument to a Sequence and returns that sequence's iterator,
 * throwing on null. It matches the iterator-selector shape that TransformingSequence takes.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SequenceIteratorMapper extends Lambda implements Function1 {
    public static final SequenceIteratorMapper INSTANCE = new SequenceIteratorMapper();

    public SequenceIteratorMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Sequence it = (Sequence) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.iterator();
    }
}
