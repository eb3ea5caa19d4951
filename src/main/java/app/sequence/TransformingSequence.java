package app.sequence;

import java.util.Iterator;

import functions.BlockFunction;
import runtime.Intrinsics;

/**
 * A sequence that passes each element of the underlying sequence through the transformer
 * and yields the elements of the iterators the iterator selector returns for the results.
 */
public final class TransformingSequence<T, R, E> implements Sequence<E> {
    public final Sequence<T> source;
    public final BlockFunction<T, R> transform;
    /**
     * Maps each transformed value to an iterator whose elements are yielded in turn. An empty
     * iterator adds nothing.
     */
    public final BlockFunction<R, Iterator<E>> iteratorSelector;

    public TransformingSequence(Sequence<? extends T> sequence,
                                BlockFunction<? super T, ? extends R> transformer,
                                BlockFunction<? super R, ? extends Iterator<? extends E>> iterator) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        Intrinsics.checkNotNullParameter(iterator, "iterator");

        this.source = (Sequence<T>) sequence;
        this.transform = (BlockFunction<T, R>) transformer;
        this.iteratorSelector = (BlockFunction<R, Iterator<E>>) iterator;
    }

    @Override
    public Iterator<E> iterator() {
        // Each call builds a new FlatteningIterator over a fresh source iterator, so the sequence
        // can be walked again if its source allows it.
        return new FlatteningIterator(this);
    }
}
