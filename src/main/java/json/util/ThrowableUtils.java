package json.util;

import java.io.Serializable;

public abstract class ThrowableUtils implements Serializable {
    /**
     * Returns field c of a y2.e; anything else, including null, gives null.
     */
    public static final Throwable unwrapThrowable(Object t) {
        if (t instanceof y2.e) {
            y2.e failure = (y2.e) t;
            return failure.c;
        } else {
            return null;
        }
    }
}
