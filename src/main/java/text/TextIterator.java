/*
 * Walks a CharSequence from index 0 upward, returning one character per nextChar call.
 */
package text;

import java.util.NoSuchElementException;

import kotlin.collections.CharIterator;

// kotlin-stdlib CharSequence.iterator() role: walks the characters of a text in order.
public final class TextIterator extends CharIterator {
    public final CharSequence source;
    /**
     * Next position to read: it starts at 0 and equals the length once every character has been
     * returned.
     */
    public int index;

    public TextIterator(CharSequence source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.length();
    }

    @Override
    public final char nextChar() {
        // Length is read on each call, so the bound follows the text's current size.
        if (this.index >= this.source.length()) {
            throw new NoSuchElementException();
        }
        return this.source.charAt(this.index++);
    }
}
