/*
 * Walks a TransformingSequence by taking each source element, passing it through transform and
 * then iteratorSelector, and yielding every element of the resulting inner iterator in turn.
 * advance keeps currentIterator on an inner iterator that still has elements, or reports that the
 * source is exhausted. hasNext and next both call it, so repeated hasNext calls are harmless.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class FlatteningIterator implements Iterator {
    public final Iterator outerIterator;
    public final TransformingSequence owner;
    public Iterator currentIterator;

    public FlatteningIterator(TransformingSequence owner) {
        this.owner = owner;
        this.outerIterator = owner.source.iterator();
    }

    public final boolean advance() {
        Iterator currentIterator = this.currentIterator;
        // An exhausted inner iterator is dropped so the loop below fetches the next one.
        if (currentIterator != null && !currentIterator.hasNext()) {
            this.currentIterator = null;
        }

        while(this.currentIterator == null) {
            if (!this.outerIterator.hasNext()) {
                return false;
            }

            Object element = this.outerIterator.next();
            TransformingSequence owner = this.owner;
            Iterator iterator = ((Iterator)owner.iteratorSelector.invoke(owner.transform.invoke(element)));
            // Inner iterators with no elements are skipped rather than ending iteration. For
            // example, source [a, b] with a selecting [] and b selecting [1] yields only 1.
            if (iterator.hasNext()) {
                this.currentIterator = iterator;
                break;
            }
        }

        return true;
    }

    @Override
    public void forEachRemaining(java.util.function.Consumer consumer) {
        Iterator.super.forEachRemaining(consumer);
    }

    @Override
    public boolean hasNext() {
        return this.advance();
    }

    @Override
    public Object next() {
        // advance has just ensured currentIterator has an element, so its next succeeds.
        if (!this.advance()) {
            throw new NoSuchElementException();
        } else {
            Iterator currentIterator = this.currentIterator;
            Intrinsics.checkNotNull(currentIterator);
            return currentIterator.next();
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
