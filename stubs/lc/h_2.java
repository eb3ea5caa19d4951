// Stand-in name: hands on to kotlin.collections.CollectionsKt.collectionSizeOrDefault (obfuscated name used by the decompiled code).
package lc;

import kotlin.collections.CollectionsKt;

public final class h_2 {
    private h_2() {}

    /** collectionSizeOrDefault(Iterable, int) */
    public static <T> int T(Iterable<? extends T> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
