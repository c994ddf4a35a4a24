/*
 * A read-only iterator over an object array, moving index from 0 up to the array length; remove
 * always throws.
 */
package app.kotlin.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator {
    public final Object[] array;
    public int index;

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    public ArrayIterator(Object[] objArr) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(objArr, "array");
        this.array = objArr;
    }

    @Override
    public final Object next() {
        // The index is advanced before the read. Past the end, the read fails, the index is put
        // back and NoSuchElementException is thrown. For example, on a two-element array the third
        // call finds index 2, fails, and leaves index at 2.
        try {
            Object[] objArr = this.array;
            int i = this.index;
            this.index = i + 1;
            return objArr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
