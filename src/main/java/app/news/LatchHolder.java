package app.news;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the date format of the news feed (RSS pubDate, e.g. "Tue, 10 Jun 2025 09:30:00 +0300")
 * and turns a feed date into epoch milliseconds.
 */
public final class LatchHolder {
    public final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

    /** The date in epoch milliseconds, or null when the text does not match the feed format. */
    public static Long parseDate(LatchHolder holder, String text) {
        try {
            Date date;
            synchronized (holder.format) {
                date = holder.format.parse(text.trim());
            }
            return date == null ? null : date.getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
