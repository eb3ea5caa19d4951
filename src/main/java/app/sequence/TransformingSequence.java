package app.sequence;

import java.util.Iterator;
import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A sequence that passes each element of the underlying sequence through the transformer
 * and yields the elements of the iterators the iterator selector returns for the results.
 */
public final class TransformingSequence<T, R, E> implements Sequence<E> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;
    /**
     * Maps each transformed value to an iterator whose elements are yielded in turn. An empty
     * iterator adds nothing.
     */
    public final Function1<R, Iterator<E>> iteratorSelector;

    public TransformingSequence(Sequence<? extends T> sequence,
                                Function1<? super T, ? extends R> transformer,
                                Function1<? super R, ? extends Iterator<? extends E>> iterator) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        Intrinsics.checkNotNullParameter(iterator, "iterator");

        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) transformer;
        this.iteratorSelector = (Function1<R, Iterator<E>>) iterator;
    }

    @Override
    public Iterator<E> iterator() {
        // Each call builds a new FlatteningIterator over a fresh source iterator, so the sequence
        // can be walked again if its source allows it.
        return new FlatteningIterator(this);
    }
}
