/*
 * Returns the exception held by a kotlin.Result.Failure; any other value, including null, gives
 * null. DefaultIndenter extends this class.
 */
package json.util;

import java.io.Serializable;

public abstract class ThrowableUtils implements Serializable {
    public static final Throwable unwrapThrowable(Object t) {
        if (t instanceof kotlin.Result.Failure) {
            kotlin.Result.Failure failure = (kotlin.Result.Failure) t;
            return failure.exception;
        } else {
            return null;
        }
    }
}
