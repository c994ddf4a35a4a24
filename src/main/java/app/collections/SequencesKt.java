package app.collections;

import app.map.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.support.m_2;

public abstract class SequencesKt extends SequenceBase {

    public static List toList(Sequence $this$toList) {
        Iterator iterator = $this$toList.iterator();
        // Empty and single-element sequences skip allocating an ArrayList; only two or more
        // elements build one.
        if (!iterator.hasNext()) return m_2.c;
        Object item = iterator.next();
        if (!iterator.hasNext()) return AppUtils.singletonList2(item);
        ArrayList list = new ArrayList();
        list.add(item);
        do {
            list.add(iterator.next());
        } while (iterator.hasNext());
        return list;
    }
}
