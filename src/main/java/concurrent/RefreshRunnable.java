package concurrent;

/** AbstractResolvableFuture's role for AppUtils' compare-and-set callbacks: the future whose value, waiters and listeners change. */
public abstract class RefreshRunnable {
    public volatile Object value;
    public volatile WaiterNode waiters;
    public volatile Object listeners;
}
