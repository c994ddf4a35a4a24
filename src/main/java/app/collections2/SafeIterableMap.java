/*
 * Keeps key/value ListNode entries in a doubly linked list with head and tail, looking keys up by
 * a linear scan. Each iterator handed out is registered in a weak-keyed map. removeEntry notifies
 * every registered listener before unlinking a node, so live iterators can step around it. equals,
 * hashCode and toString all walk entries through iterator(), so each call registers one more
 * iterator, which the weak keys let the garbage collector drop.
 */
package app.collections2;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public ListNode head;
    public ListNode tail;
    public final WeakHashMap iterators = new WeakHashMap<IteratorNodeListener, Boolean>();

    public int size = 0;

    /**
     * Returns the first node whose key equals k, scanning from head, or null when no key matches
     * or the list is empty.
     */
    public ListNode findNode(Object k) {
        ListNode currentNode = null;
        for (currentNode = head; currentNode != null && !currentNode.key.equals(k); currentNode = currentNode.next) {
        }
        return currentNode;
    }

    /**
     * Returns the removed node's value, or null when the key is absent, so a stored null value
     * looks the same as a miss.
     */
    public Object removeEntry(Object key) {
        ListNode removeNode = findNode(key);
        if (removeNode == null) {
            return null;
        }
        size--;
        // Listeners are told before unlinking because they read the node's previous and next
        // links, which are cleared below.
        if (!iterators.isEmpty()) {
            for (IteratorNodeListener listener : (Set<IteratorNodeListener>) iterators.keySet()) {
                listener.onNodeRemoved(removeNode);
            }
        }
        // With no predecessor the node was the head, so head moves to its successor; the tail case
        // below mirrors this.
        if (removeNode.previous != null) {
            removeNode.previous.next = removeNode.next;
        } else {
            head = removeNode.next;
        }

        if (removeNode.next != null) {
            removeNode.next.previous = removeNode.previous;
        } else {
            tail = removeNode.previous;
        }

        // Clearing the links detaches the node so later iterator steps cannot reach the list
        // through it.
        removeNode.next = null;
        removeNode.previous = null;
        return removeNode.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap other = (SafeIterableMap) obj;
        // Different sizes can never match, so the pairwise walk is skipped.
        if (size != other.size) {
            return false;
        }
        Iterator iterator = iterator();
        Iterator otherIterator = other.iterator();
        while (true) {
            EntryIterator iteratorWithAdditions = (EntryIterator) iterator;
            if (iteratorWithAdditions.hasNext()) {
                EntryIterator otherIteratorWithAdditions = (EntryIterator) otherIterator;
                if (otherIteratorWithAdditions.hasNext()) {
                    Object next = iteratorWithAdditions.next();
                    Object next2 = otherIteratorWithAdditions.next();
                    // Entries are compared in list order with equals, so the same entries in
                    // another order are unequal.
                    if (next == null && next2 != null) {
                        return false;
                    }
                    if (next != null && !next.equals(next2)) {
                        return false;
                    }
                    continue;
                }
            }
            // Reached when either side runs out; equal only when both are exhausted together.
            return !iteratorWithAdditions.hasNext() && !((EntryIterator) otherIterator).hasNext();
        }
    }

    @Override
    public final int hashCode() {
        Iterator iterator = iterator();
        int result = 0;

        // Sums entry hash codes, so an empty map hashes to 0 and equal maps give equal sums.
        while (true) {
            EntryIterator iteratorWithAdditions = (EntryIterator) iterator;
            if (iteratorWithAdditions.hasNext()) {
                result += iteratorWithAdditions.next().hashCode();
            } else {
                return result;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        // Walks forward from head to tail; on an empty map head is null and hasNext is false at
        // once.
        EntryIterator iterator = new EntryIterator(head, tail, 0);
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Produces e.g. "[a, b]" for two entries and "[]" for none, using each entry's toString.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        Iterator iterator = iterator();
        while (true) {
            EntryIterator iteratorWithAdditions = (EntryIterator) iterator;
            if (!iteratorWithAdditions.hasNext()) {
                break;
            }
            stringBuilder.append(iteratorWithAdditions.next().toString());
            if (iteratorWithAdditions.hasNext()) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
