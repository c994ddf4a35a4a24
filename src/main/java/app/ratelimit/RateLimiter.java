package app.ratelimit;

// Plays OkHttp 3's ConnectionPool cleanup: nextDelayNanos(now) gives -1 to stop, 0 to retry at once, or nanoseconds to wait.
public abstract class RateLimiter {
    public abstract long nextDelayNanos(long now);
}
