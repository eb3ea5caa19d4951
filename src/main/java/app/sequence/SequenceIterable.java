/*
 * Adapts a Kotlin Sequence to a Java Iterable for for-each loops; every iterator call delegates to
 * the sequence.
 */
package app.sequence;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class SequenceIterable implements Iterable<Object> {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
