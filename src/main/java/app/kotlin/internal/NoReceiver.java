/*
 * A singleton marker for unbound references; readResolve makes deserialized copies resolve to
 * INSTANCE.
 */
package app.kotlin.internal;

import java.io.Serializable;

public final class NoReceiver implements Serializable {
    public static final NoReceiver INSTANCE = new NoReceiver();

    private Object readResolve() {
        return INSTANCE;
    }
}
