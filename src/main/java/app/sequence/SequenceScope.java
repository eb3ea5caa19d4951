package app.sequence;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Receives values from a builder block, and yieldValue may suspend through its continuation.
 */
public abstract class SequenceScope<T> {

    /**
     * Yields a single value to the iterator this sequence represents.
     */
    public abstract Object yieldValue(T value, Continuation<? super Unit> continuation);
}
