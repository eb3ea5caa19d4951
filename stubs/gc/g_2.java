// Stand-in name: hands on to kotlin.jvm.internal.Lambda (obfuscated name used by the decompiled code).
package gc;

import kotlin.jvm.internal.Lambda;

public abstract class g_2<R> extends Lambda<R> {
    public g_2(int arity) { super(arity); }
}
