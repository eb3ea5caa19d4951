package app.sequence;

import functions.BinaryFunction;
import dates.DateConverter;
import runtime.Intrinsics;

import java.util.Iterator;

public final class BuilderSequence implements Sequence<Object> {
    public final BinaryFunction block;

    public BuilderSequence(BinaryFunction block) {
        this.block = block;
    }

    @Override
    public Iterator<Object> iterator() {
        BinaryFunction block = this.block;
        Intrinsics.checkNotNullParameter(block, "block");
        SequenceBuilderIterator iterator = new SequenceBuilderIterator<>();
        // Each call creates a new iterator and its own first step, so every iteration runs the
        // block from the start.
        iterator.nextStep = DateConverter.createCoroutine(block, iterator, iterator);
        return iterator;
    }
}
