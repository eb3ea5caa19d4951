package app.format;

import android.text.format.DateUtils;

import java.util.Date;
import java.util.Locale;

/**
 * Formats a past moment relative to now ("5 minutes ago"), in the system's language.
 */
public final class RelativeTimeFormatter {
    public final Locale locale;

    public RelativeTimeFormatter(Locale locale) {
        this.locale = locale;
    }

    public String format(Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
