// Stand-in name: hands on to kotlin.collections.MapsKt (obfuscated name used by the decompiled code).
package wb;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class r_2 {
    private r_2() {}

    /** getValue(Map, K): throws NoSuchElementException for a missing key (callers cast the value). */
    public static Object G(Map map, Object key) { return MapsKt.getValue(map, key); }

    /** mutableMapOf(Pair...) */
    @SafeVarargs
    public static <K, V> Map<K, V> I(Pair<? extends K, ? extends V>... pairs) { return MapsKt.mutableMapOf(pairs); }
}
