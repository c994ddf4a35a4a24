/*
 * Reads the lines of the sequence's source, cast to a BufferedReader, one at a time. hasNext reads
 * one line ahead into nextValue, so calling it again does not use up a line; next hands out that
 * line and clears the buffer.
 */
package app.collections;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

// kotlin-stdlib LinesSequence iterator role: reads the lines of the sequence's reader one by one.
public final class SequenceIterator implements Iterator {
    public final IterableSequence sequence;
    public String nextValue;
    public boolean done;

    public SequenceIterator(IterableSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final boolean hasNext() {
        // Reads only when nothing is buffered and the end has not been seen. Once readLine returns
        // null, done blocks any further read.
        if (this.nextValue == null && !this.done) {
            try {
                this.nextValue = ((BufferedReader) this.sequence.source).readLine();
            } catch (IOException e) {
                // Iterator.hasNext cannot declare IOException, so the error is rethrown unchecked.
                throw new UncheckedIOException(e);
            }
            if (this.nextValue == null) {
                this.done = true;
            }
        }
        return this.nextValue != null;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String answer = this.nextValue;
        this.nextValue = null;
        return answer;
    }
}
