/*
 * Immutable pairing of a result with an onCancellation callback, compared by value over both
 * fields.
 */
package kotlinx.coroutines.internal;

public final class CompletedWithCancellation {
    public final Object result;
    public final kotlin.jvm.functions.Function1 onCancellation;

    public CompletedWithCancellation(Object obj, kotlin.jvm.functions.Function1 function1) {
        this.result = obj;
        this.onCancellation = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedWithCancellation)) {
            return false;
        }
        CompletedWithCancellation completedWithCancellation = (CompletedWithCancellation) obj;
        Object obj2 = completedWithCancellation.result;
        // areEqual treats two null results as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(result, obj2)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(onCancellation, completedWithCancellation.onCancellation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        // onCancellation is read without a null check, so hashing an instance built with a null
        // callback throws NullPointerException; with a null result the hash is just the callback's
        // hash.
        return onCancellation.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "CompletedWithCancellation(result=" + result + ", onCancellation=" + onCancellation + ')';
    }
}
