/*
 * Sequence built from a two-argument coroutine block. Each iterator call asks the Kotlin library
 * for a fresh iterator that runs the block lazily, so the sequence can be walked more than once.
 */
package app.sequence;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class BuilderSequence implements Sequence<Object> {
    public final Function2 block;

    public BuilderSequence(Function2 block) {
        this.block = block;
    }

    @Override
    public Iterator<Object> iterator() {
        Function2 block = this.block;
        // Throws if the block is null before any iterator is created.
        Intrinsics.checkNotNullParameter(block, "block");
        Iterator<Object> iterator = SequencesKt.iterator(block);
        return iterator;
    }
}
