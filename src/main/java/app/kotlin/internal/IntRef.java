/*
 * A mutable, serializable int box whose toString prints the held value.
 */
package app.kotlin.internal;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
