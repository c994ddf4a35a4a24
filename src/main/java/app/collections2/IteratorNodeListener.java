package app.collections2;

// androidx.arch.core role: SafeIterableMap.SupportRemove (told before a node is unlinked).
public abstract class IteratorNodeListener {
    public abstract void onNodeRemoved(ListNode node);
}
