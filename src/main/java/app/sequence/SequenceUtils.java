/*
 * Static helpers for viewing iterators as sequences and for reading an iterable's size cheaply.
 */
package app.sequence;

import java.util.Collection;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import java.util.Iterator;

import app.util.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public class SequenceUtils extends CommonUtils {
    /**
     * Every iterator call on the wrapper returns the same given iterator. The result is always a
     * ConstrainedOnceSequence, which the Kotlin library makes throw IllegalStateException on a
     * second iterator call.
     */
    public static final Sequence asSequence(Iterator iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        Sequence sequence = new Sequence<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return iterator;
            }
        };
        // wrap only once
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<>(sequence) : sequence;
    }

    /**
     * Uses the exact size of any Collection and otherwise returns defaultSize without iterating;
     * for example, a 3-element list gives 3, and a plain Iterable with default 10 gives 10.
     */
    public static final int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection)iterable).size() : defaultSize;
    }
}
