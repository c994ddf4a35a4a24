/*
 * A mutable, serializable boolean box whose toString prints the held value.
 */
package app.kotlin.internal;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
    public boolean value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
