/*
 * Room converters between Date and a stored long that has the local zone offset removed;
 * fromTimestamp adds the offset back, so the two calls are inverses.
 */
package app.database;

import app.util.CommonUtils;

import app.webview.compat.BoundaryAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Type converters for timestamps.
 */
public final class TimestampConverter {
    public final Long dateToTimestamp(final Date value) {
        if (value == null) {
            return null;
        }
        BoundaryAdapter holder = CommonUtils.wrapDate(value);
        // Subtracts the zone offset in force at that instant; with a +1 hour zone, 10:00 local
        // becomes a value one hour (3,600,000 ms) earlier.
        return ((Date) holder.value).getTime() - Calendar.getInstance().getTimeZone().getOffset(((Date) holder.value).getTime());
    }

    public final Date fromTimestamp(final Long value) {
        if (value == null) {
            return null;
        }
        BoundaryAdapter holder = CommonUtils.wrapDate(new Date(value.longValue()));
        // Adds the offset back, resolved to the offset in force at the original instant.
        long stored = ((Date) holder.value).getTime();
        TimeZone zone = Calendar.getInstance().getTimeZone();
        long guess = stored + zone.getOffset(stored);
        // Across a daylight-saving change the offset at guess can differ from the offset at
        // stored; the check detects this and redoes the sum with the offset at guess.
        if (guess - zone.getOffset(guess) != stored) {
            guess = stored + zone.getOffset(guess);
        }
        return new Date(guess);
    }
}
