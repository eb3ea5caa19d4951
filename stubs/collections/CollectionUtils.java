// Stand-in name: hands on to kotlin.collections.CollectionsKt (obfuscated facade name used by the decompiled code).
package collections;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> T first(List<? extends T> list) { return CollectionsKt.first(list); }

    public static <T> T last(List<? extends T> list) { return CollectionsKt.last(list); }

    public static <T> T lastOrNull(List<? extends T> list) { return CollectionsKt.lastOrNull(list); }

    public static <T> List<T> toList(Iterable<? extends T> iterable) { return CollectionsKt.toList(iterable); }

    public static <T> List<T> toMutableList(Collection<? extends T> collection) { return CollectionsKt.toMutableList(collection); }

    /** joinToString with the callers' default mask: bits 2.. give prefix "", postfix "", limit -1, truncated "...", no transform. */
    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(iterable, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated, (mask & 32) != 0 ? null : transform);
    }
}
