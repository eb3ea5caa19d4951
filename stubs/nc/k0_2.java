// Stand-in name: hands on to kotlinx.coroutines.Dispatchers (obfuscated name used by the decompiled code): a = Default, b = IO.
package nc;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class k0_2 {
    private k0_2() {}

    public static final CoroutineDispatcher a = Dispatchers.getDefault();

    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
