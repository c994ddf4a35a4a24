/*
 * Holds one key and value linked to its neighbours through next and previous. The entry cannot be
 * changed through Map.Entry, and equality and hash depend only on key and value, never on
 * position.
 */
package app.collections2;

import java.util.Map;

// androidx.arch.core role: SafeIterableMap.Entry (a key and value linked to its neighbours).
public final class ListNode implements Map.Entry {
    public final Object key;
    public final Object value;
    public ListNode next;
    public ListNode previous;

    public ListNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object value) {
        // Every call throws, so value stays as the constructor set it.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ListNode)) {
            return false;
        }
        ListNode other = (ListNode) obj;
        // Key and value must be non-null here and in hashCode, since both are dereferenced
        // directly.
        return key.equals(other.key) && value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
