/*
 * Wraps a CharSequence as an Iterable, giving each iterator() call its own new TextIterator, so
 * the text can be walked more than once.
 */
package app.collections;

import java.util.Iterator;

import text.TextIterator;

public final class SequenceIterable implements Iterable {

    public final CharSequence source;

    public SequenceIterable(CharSequence source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        CharSequence textSource = this.source;
        return new TextIterator(textSource);
    }
}
