package app.collections;

import java.util.Iterator;

import text.TextIterator;
import text.TextSource;

public final class SequenceIterable implements Iterable {

    public final TextSource source;

    public SequenceIterable(TextSource source) {
        this.source = source;
    }

    /**
     * Each call makes a new TextIterator, so the source can be walked repeatedly.
     */
    @Override
    public final Iterator iterator() {
        TextSource textSource = this.source;
        return new TextIterator(textSource);
    }
}
