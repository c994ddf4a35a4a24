/*
 * Gives each thread its own lazily created object, chosen by kind. Kind 0 yields a Random, kind 1
 * a strict HTTP date format in UTC, and any other kind a StringBuilder with a fixed prefix.
 */
package util.random;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalFactory extends ThreadLocal {

    public final int kind;

    public ThreadLocalFactory(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                return new Random();
            case 1: {
                // Locale.US keeps day and month names in English whatever the device locale.
                // Non-lenient parsing rejects invalid dates instead of rolling them over.
                final DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setLenient(false);
                format.setTimeZone(okhttp3.internal.Util.UTC);
                return format;
            }
            default:
                return new StringBuilder("Picasso-");
        }
    }
}
