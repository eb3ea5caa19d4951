// Stand-in name: hands on to kotlin.collections.MapsKt (obfuscated name used by the decompiled code); n(..).h() is the desugar date helper (ZonedDateTime to Date) of ExpiredErrorQuery.
package m7;

import java.time.chrono.ChronoZonedDateTime;
import java.util.Date;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class b_2 {
    private b_2() {}

    /** mapCapacity(int) */
    public static int t(int expectedSize) { return MapsKt.mapCapacity(expectedSize); }

    /** mapOf(Pair) */
    public static <K, V> Map<K, V> u(Pair<? extends K, ? extends V> pair) { return MapsKt.mapOf(pair); }

    /** Wraps a zoned date-time; h() gives it as a java.util.Date. */
    public static ZonedDate n(ChronoZonedDateTime<?> dateTime) { return new ZonedDate(dateTime); }

    public static final class ZonedDate {
        private final ChronoZonedDateTime<?> dateTime;

        ZonedDate(ChronoZonedDateTime<?> dateTime) { this.dateTime = dateTime; }

        public Date h() { return Date.from(dateTime.toInstant()); }
    }
}
