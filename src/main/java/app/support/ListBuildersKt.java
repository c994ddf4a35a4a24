/*
 * Turns varargs into a list and throws ArithmeticException to signal index overflow.
 */
package app.support;

import kotlin.collections.EmptyList;

import java.util.Arrays;
import java.util.List;

public abstract class ListBuildersKt {
    public static List varargsToList(Object... vararg) {
        // A non-empty result is a fixed-size view over the varargs array.
        return (vararg.length > 0) ? Arrays.asList(vararg) : EmptyList.INSTANCE;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
