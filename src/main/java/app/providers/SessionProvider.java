package app.providers;

/** The object DatabaseProvider index 0 supplies: a fresh session marker per request (nothing reads it yet). */
public final class SessionProvider {
    public final long createdAt = System.currentTimeMillis();
}
