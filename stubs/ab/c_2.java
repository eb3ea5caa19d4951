// Stand-in name: hands on to kotlin.ResultKt / kotlin.collections.CollectionsKt (obfuscated R8 facade used by the decompiled code).
package ab;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class c_2 {
    private c_2() {}

    /** listOf(T): a one-element list (raw, as the callers use it). */
    public static List D(Object element) { return CollectionsKt.listOf(element); }

    /** listOf(vararg T) */
    @SafeVarargs
    public static <T> List<T> G(T... elements) { return CollectionsKt.listOf(elements); }

    /** throwIndexOverflow() */
    public static void M() { CollectionsKt.throwIndexOverflow(); }

    /** Result.throwOnFailure(): rethrows when a coroutine resumed with a failure. */
    public static void N(Object result) { ResultKt.throwOnFailure(result); }
}
