/*
 * Adapts either an Iterator or a BufferedReader into a Kotlin Sequence. The constructor that runs
 * sets kind, and iterator() branches on it: reader-backed sequences build a new SequenceIterator
 * each time, while iterator-backed ones return the stored iterator.
 */
package app.collections;

import java.util.Iterator;

import text.TextBase;
import java.io.BufferedReader;

public final class IterableSequence implements kotlin.sequences.Sequence {

    /**
     * 1 when built from an Iterator, 0 when built from a BufferedReader.
     */
    public final int kind;

    public final Object source;

    public IterableSequence(Iterator it) {
        this.kind = 1;
        this.source = it;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new SequenceIterator(this);
            default:
                // Returns the stored iterator itself, so a second call sees only the elements the
                // first call left unconsumed.
                return (Iterator) this.source;
        }
    }

    public IterableSequence(BufferedReader b) {
        this.kind = 0;
        TextBase base = TextBase.DEFAULT;
        this.source = b;
    }
}
