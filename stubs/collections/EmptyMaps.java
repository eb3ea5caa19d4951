package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

// Kotlin's shared empty map (kotlin.collections.EmptyMap).
public final class EmptyMaps {
    public static final Map<Object, Object> EMPTY = MapsKt.emptyMap();
}
