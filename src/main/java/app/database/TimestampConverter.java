package app.database;

import app.util.CommonUtils;

import app.webview.compat.BoundaryAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * Type converters for timestamps.
 */
public final class TimestampConverter {
    public final Long dateToTimestamp(final Date value) {
        if (value == null) {
            return null;
        }
        BoundaryAdapter holder = CommonUtils.wrapDate(value);
        // Stores the instant shifted back by the default zone's offset at that moment, e.g.
        // 7,200,000 ms earlier under UTC+2. Null stays null.
        return ((Date) holder.value).getTime() - Calendar.getInstance().getTimeZone().getOffset(((Date) holder.value).getTime());
    }

    public final Date fromTimestamp(final Long value) {
        if (value == null) {
            return null;
        }
        BoundaryAdapter holder = CommonUtils.wrapDate(new Date(value.longValue()));
        // Adds the offset back. It is taken at the stored instant, not the original one.
        return new Date(((Date) holder.value).getTime() + Calendar.getInstance().getTimeZone().getOffset(((Date) holder.value).getTime()));
    }
}
