/*
 * Returns a collection's size, or 10 for a plain iterable whose size is unknown.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public abstract class IterablesKt extends ListBuildersKt{
    public static int sizeOrDefault(Iterable<?> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>"); return (iterable instanceof Collection) ? ((Collection)iterable).size() : 10;
    }
}
