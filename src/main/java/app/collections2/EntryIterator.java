/*
 * Walks a doubly linked chain of ListNode objects from a start node up to and including an end
 * node, forward when direction is 0 and backward otherwise. next() hands out the nodes themselves.
 * onNodeRemoved adjusts the next and end pointers so a pending walk stays on live nodes when the
 * owner unlinks a node mid-iteration.
 */
package app.collections2;

import java.util.Iterator;

public final class EntryIterator extends IteratorNodeListener implements Iterator{
    public ListNode end;
    public ListNode next;
    public final int direction; // 0 for forward, 1 for backward

    public final ListNode nextInDirection(ListNode node) {
        switch (direction) {
            case 0:
                return node.next;
            default:
                return node.previous;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        ListNode result = this.next;
        ListNode e = this.end;
        // Once the end node has been returned, or if end is null, next becomes null and hasNext
        // turns false.
        this.next = (result == e || e == null) ? null : nextInDirection(result);
        return result;
    }

    @Override
    public final void onNodeRemoved(ListNode node) {
        // The removed node is both the next and the last node to return, so nothing is left to
        // return.
        if (end == node && node == next) {
            next = null;
            end = null;
        }
        if (end == node) {
            // step the end back, against the iteration direction
            ListNode backward;
            switch (direction) {
                case 0:
                    backward = end.previous;
                    break;
                default:
                    backward = end.next;
                    break;
            }
            end = backward;
        }
        if (next == node) {
            // If the pending node is removed, skip past it unless it was already the final node.
            next = (next == end) || (end == null) ? null : nextInDirection(next);
        }
    }

    public EntryIterator(ListNode next, ListNode end, int direction) {
        this.direction = direction;
        this.end = end;
        this.next = next;
    }
}
