/*
 * A mutable, serializable holder for one object; toString prints the object, or "null" when it is
 * empty.
 */
package app.kotlin.internal;

import java.io.Serializable;

public final class ObjectRef implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
