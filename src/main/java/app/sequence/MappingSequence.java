/*
 * Lazy sequence that applies transform to each source element only when it is requested. Each
 * iterator call opens a new source iterator, so the transform runs again on every pass and no
 * results are cached.
 */
package app.sequence;

import java.util.Iterator;
import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function1;

public final class MappingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;

    public final Function1<T, R> transform;

    public MappingSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) source;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R> {
            public final Iterator<T> delegate;

            @Override
            public R next() {
                // One transform call per next; when the source is exhausted, delegate.next throws
                // before transform runs.
                return transform.invoke(delegate.next());
            }

            @Override
            public void forEachRemaining(java.util.function.Consumer consumer) {
                Iterator.super.forEachRemaining(consumer);
            }

            @Override
            public boolean hasNext() {
                // Forwards directly, so the mapped sequence has exactly as many elements as its
                // source.
                return delegate.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            MappingIterator() {
                this.delegate = source.iterator();
            }
        }

        return new MappingIterator();
    }

}
