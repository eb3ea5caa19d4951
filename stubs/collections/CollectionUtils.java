/*
 * Each method forwards its arguments to the Kotlin standard library's collection helpers and
 * returns their result; joinToString fills in Kotlin's default for every argument whose mask bit
 * is set.
 */
package collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// Thin hand-on to kotlin.collections.CollectionsKt (the stdlib's collection helpers under the name the code calls them by).
public final class CollectionUtils {
    public static <T> T first(List<? extends T> list) { return CollectionsKt.first(list); }

    public static <T> T last(List<? extends T> list) { return CollectionsKt.last(list); }

    public static <T> T lastOrNull(List<? extends T> list) { return CollectionsKt.lastOrNull(list); }

    public static <T> List<T> toList(Iterable<? extends T> items) { return CollectionsKt.toList(items); }

    public static <T> List<T> toMutableList(Collection<? extends T> items) { return CollectionsKt.toMutableList(items); }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) { return CollectionsKt.sortedWith(items, comparator); }

    public static <T> Iterable<T> toIterable(Iterable<T> items) { return items; }

    // joinToString with Kotlin's default-argument mask: 1 separator, 2 prefix, 4 postfix, 8 limit, 16 truncated, 32 transform.
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
            (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated, (mask & 32) != 0 ? null : transform);
    }
}
