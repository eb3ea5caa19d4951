package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

// Thin hand-on to kotlin.collections.MapsKt.getValue (throws NoSuchElementException for a missing key).
public final class MapLookup {
    public static <K, V> V requireValue(Map<K, ? extends V> map, K key) { return MapsKt.getValue(map, key); }
}
