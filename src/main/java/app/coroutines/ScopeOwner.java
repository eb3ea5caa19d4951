package app.coroutines;

import app.contexts.ExecutionContext;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope whose context comes from getContext().
 */
public interface ScopeOwner extends CoroutineScope {
    ExecutionContext getContext();

    @Override
    default CoroutineContext getCoroutineContext() {
        return getContext();
    }
}
