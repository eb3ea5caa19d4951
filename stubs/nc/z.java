// Stand-in name: kotlinx.coroutines.CoroutineScope with getCoroutineContext renamed g (obfuscated name used by the decompiled code).
package nc;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface z extends CoroutineScope {
    CoroutineContext g();

    @Override
    default CoroutineContext getCoroutineContext() { return g(); }
}
