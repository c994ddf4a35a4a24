/*
 * Copies a Kotlin Sequence into a List, draining its iterator in one pass.
 */
package app.collections;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class SequencesKt extends SequenceBase {

    public static List toList(kotlin.sequences.Sequence $this$toList) {
        Iterator iterator = $this$toList.iterator();
        // Empty input returns the shared EmptyList instance, and exactly one element returns a
        // listOf single-item list, so an ArrayList is allocated only for two or more elements.
        if (!iterator.hasNext()) return EmptyList.INSTANCE;
        Object item = iterator.next();
        if (!iterator.hasNext()) return CollectionsKt.listOf(item);
        ArrayList list = new ArrayList();
        list.add(item);
        // A do-while is safe here because the check just above has already confirmed that a second
        // element exists.
        do {
            list.add(iterator.next());
        } while (iterator.hasNext());
        return list;
    }
}
