package app.support;

import app.map.AppUtils;
import app.support.m_2;

import java.util.Arrays;
import java.util.List;

public abstract class ListBuildersKt extends AppUtils {
    public static List varargsToList(Object... vararg) {
        // Arrays.asList wraps the caller's array, so set writes through to it and add throws.
        return (vararg.length > 0) ? Arrays.asList(vararg) : m_2.c;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
