package concurrent;

/** AbstractResolvableFuture's Waiter role: a thread waiting for a future, in a linked list. */
public final class WaiterNode {
    public volatile Thread thread;
    public volatile WaiterNode next;
}
