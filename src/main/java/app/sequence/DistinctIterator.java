package app.sequence;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.collections.AbstractIterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * An iterator that wraps another iterator and yields only the elements whose key,
 * as given by the key selector, has not been seen before.
 */
public final class DistinctIterator<T, K> extends AbstractIterator<T> {
    public final Iterator<T> source;
    public final Function1<T, K> keySelector;

    /**
     * Keys seen so far. The set is never cleared, so it grows with every distinct key for the life
     * of the iterator.
     */
    public final HashSet<K> observedKeys;

    public DistinctIterator(Iterator<? extends T> _source, Function1<? super T, ? extends K> _keySelector) {
        Intrinsics.checkNotNullParameter(_source, "source");
        Intrinsics.checkNotNullParameter(_keySelector, "keySelector");

        this.source = (Iterator<T>) _source;
        this.keySelector = (Function1<T, K>) _keySelector;

        this.observedKeys = new HashSet<>();
    }

    @Override
    public void computeNext() {
        while (this.source.hasNext()) {
            T element = this.source.next();

            K key = this.keySelector.invoke(element);
            // HashSet.add returns false for a key already present, so only the first element with
            // each key is yielded. A null key also counts once.
            if(this.observedKeys.add(key)) {
                setNext(element);   // element not contained in set, return
                return;
            }
        }
        done();    // mark state as done otherwise
    }
}
