package collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

// Thin hand-on to kotlin.collections.MapsKt (mapOf, getValue, emptyMap under the names the code calls them by).
public final class MapBuilder {
    @SafeVarargs
    public static <K, V> Map<K, V> of(Pair<? extends K, ? extends V>... pairs) { return MapsKt.mapOf(pairs); }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) { return MapsKt.mapOf(pairs); }
}
