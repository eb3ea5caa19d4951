// Stand-in name: hands on to kotlin.collections.CollectionsKt (obfuscated name used by the decompiled code).
package wb;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin collection helpers under letter names, each passing straight on to CollectionsKt.
 */
public final class k_2 {
    private k_2() {}

    /** first(List) */
    public static <T> T X(List<? extends T> list) { return CollectionsKt.first(list); }

    /** firstOrNull(List) */
    public static <T> T Y(List<? extends T> list) { return CollectionsKt.firstOrNull(list); }

    /** getOrNull(List, int) */
    public static <T> T Z(List<? extends T> list, int index) { return CollectionsKt.getOrNull(list, index); }

    /** lastOrNull(List) */
    public static <T> T d0(List<? extends T> list) { return CollectionsKt.lastOrNull(list); }

    /** joinToString with default arguments: mask bits 1..32 select the defaults of separator..transform. */
    public static <T> String b0(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated,
            Function1<? super T, ? extends CharSequence> transform, int mask) {
        // Each set mask bit swaps in joinToString's default for its parameter, so mask 62 with
        // separator "-" turns [a, b] into "a-b".
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 8) != 0) limit = -1;
        if ((mask & 16) != 0) truncated = "...";
        if ((mask & 32) != 0) transform = null;
        return CollectionsKt.joinToString(items, separator, prefix, postfix, limit, truncated, transform);
    }

    /** sortedWith(Iterable, Comparator) */
    public static <T> List<T> g0(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** Order-keeping copy (ChipFieldView); toList(Iterable). */
    public static <T> List<T> f0(Iterable<? extends T> items) { return CollectionsKt.toList(items); }

    /** toList(Iterable) */
    public static <T> List<T> i0(Iterable<? extends T> items) { return CollectionsKt.toList(items); }

    /** toMutableList(Collection) */
    public static <T> List<T> k0(Collection<? extends T> items) { return CollectionsKt.toMutableList(items); }
}
